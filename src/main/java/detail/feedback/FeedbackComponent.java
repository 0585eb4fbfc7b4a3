/*
 * Exposes four values from one VideoFeedbackParams as the dependency that FeedbackInjector reads:
 * the reason list, the request parameters, the activity and the callback store. Each comes from a
 * provider wrapped in DoubleCheck, so its params field is read on the first getter call and that
 * result is returned afterwards. A getter whose field is still null throws NullPointerException,
 * and the next call reads the field again.
 */
package detail.feedback;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import javax.inject.Provider;

import catonfeedback.FeedbackParams;
import feedbackmodel.FeedbackReasonItem;
import subjects.DetailStore;
import dagger.internal.DoubleCheck;

public final class FeedbackComponent implements VideoFeedbackBuilder.VideoFeedbackDependency {

    public Provider<FeedbackParams> feedbackParamsProvider;

    public Provider<DetailStore<kotlin.Unit>> callbackProvider;

    public Provider<AppCompatActivity> activityProvider;

    public Provider<List<FeedbackReasonItem>> dataProvider;

    public FeedbackComponent(VideoFeedbackParams module)
    {
        this.dataProvider = DoubleCheck.provider(new ListDataProvider(module));

        this.feedbackParamsProvider = DoubleCheck.provider(new ControllerProvider(module));

        this.activityProvider = DoubleCheck.provider(new ActivityProvider(module));

        this.callbackProvider = DoubleCheck.provider(new ObservableProvider(module));
    }

    @Override
    public FeedbackParams getFeedbackParams() {
        return feedbackParamsProvider.get();
    }

    @Override
    public DetailStore<kotlin.Unit> getCallback() {
        return callbackProvider.get();
    }

    @Override
    public AppCompatActivity getActivity() {
        return activityProvider.get();
    }

    @Override
    public List<FeedbackReasonItem> getData() {
        return dataProvider.get();
    }

    /**
     * Carries a params object; nothing here validates it.
     */
    public static final class Builder
    {
        public VideoFeedbackParams module;
    }
}
