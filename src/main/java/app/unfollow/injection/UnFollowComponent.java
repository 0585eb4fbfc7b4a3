/*
 * Sets up an UnFollowAuthorPresenter. Three DoubleCheck-wrapped providers build the presenter,
 * feedback bean and dialog from the router module, each at most once per component. inject fills
 * the controller's fields and then copies its activity and feedback bean onto the shared
 * presenter. Because the presenter is shared, each inject call overwrites those two presenter
 * fields with the latest controller's values.
 */
package app.unfollow.injection;

import androidx.fragment.app.FragmentActivity;
import com.xingin.matrix.explorefeed.unfollow.UnFollowAuthorDialog;
import feedbackbean.CommonFeedBackBean;
import java.util.Objects;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class UnFollowComponent implements UnFollowAuthorBuilder.UnFollowAuthorComponent {
    public final UnFollowAuthorBuilder.UnFollowAuthorDependency component;
    public Provider<UnFollowAuthorPresenter2> presenterProvider;
    /**
     * Memoised, so the module's feedbackBean is read and null-checked only on the first get().
     */
    public Provider<CommonFeedBackBean> authorTrackerProvider;
    public Provider<UnFollowAuthorDialog> dialogProvider;

    public static final class UnFollowComponentBuilder {
        public UnFollowAuthorBuilder.UnFollowAuthorRouter module;
        public UnFollowAuthorBuilder.UnFollowAuthorDependency component;
    }

    /**
     * All three providers share one module, and it is read only lazily on each provider's first
     * get(), not here.
     */
    public UnFollowComponent(UnFollowAuthorBuilder.UnFollowAuthorRouter module, UnFollowAuthorBuilder.UnFollowAuthorDependency component) {
        this.component = component;
        presenterProvider = DoubleCheck.provider(new UnFollowPresenterProvider(module));

        authorTrackerProvider = DoubleCheck.provider(new AuthorTrackerProvider(module));

        dialogProvider = DoubleCheck.provider(new UnFollowDialogProvider(module));

    }

    @Override
    public void inject(UnFollowAuthorPresenter controller) {
        // The presenter must be set first, because the last two lines write into it.
        controller.presenter = presenterProvider.get();
        FragmentActivity activity = component.activity();
        Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable component method");
        controller.activity = activity;
        // A null feedbackBean on the module throws here, after the presenter and activity are
        // already set.
        controller.commonFeedBackBean = authorTrackerProvider.get();
        fq4.d<CommonFeedBackBean> feedbackSubject = component.getFeedbackSubject();
        Objects.requireNonNull(feedbackSubject, "Cannot return null from a non-@Nullable component method");
        controller.onFeedBackItemClickSubject = feedbackSubject;
        controller.dialog = dialogProvider.get();
        // Reuses the activity read above and does not call component.activity() again, so the
        // controller and the presenter hold the same instance.
        controller.presenter.activity = activity;
        controller.presenter.commonFeedBackBean = controller.commonFeedBackBean;
    }
}
