package detail.feedback;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import javax.inject.Provider;

import catonfeedback.FeedbackParams;
import feedbackmodel.FeedbackReasonItem;
import subjects.DetailStore;

/**
 * Exposes the fields of one VideoFeedbackParams as dependencies. Each getter throws
 * NullPointerException if its field is null.
 */
public final class FeedbackComponent implements VideoFeedbackBuilder.VideoFeedbackDependency {

    public Provider<FeedbackParams> feedbackParamsProvider;

    public Provider<DetailStore<kotlin.Unit>> callbackProvider;

    public Provider<AppCompatActivity> activityProvider;

    public Provider<List<FeedbackReasonItem>> dataProvider;

    public FeedbackComponent(VideoFeedbackParams module)
    {
        this.dataProvider = cp4.a.a(new ListDataProvider(module));

        this.feedbackParamsProvider = cp4.a.a(new ControllerProvider(module));

        this.activityProvider = cp4.a.a(new ActivityProvider(module));

        this.callbackProvider = cp4.a.a(new ObservableProvider(module));
    }

    /**
     * Returns the params' requestData, not the VideoFeedbackParams itself.
     */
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

    public static final class Builder
    {
        public VideoFeedbackParams module;
    }
}
