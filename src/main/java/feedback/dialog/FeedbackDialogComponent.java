/*
 * Assembles the feedback panel controller. Eleven objects come from memoized local providers: some
 * are read from the dialog scope (activity, dialog, its context, share data) and the rest are
 * newly built. Note info, feedback events and report events come from the parent on each request
 * and are null-checked. Because DoubleCheck returns the first instance on every later get(), the
 * controller, getPanelConfig(), getStyleConfig() and getUser() all see the same objects. The
 * FeedbackRepository is the one value created anew on each inject().
 */
package feedback.dialog;

import androidx.fragment.app.FragmentActivity;

import com.drakeet.multitype.MultiTypeAdapter;
import com.xingin.android.redutils.base.XhsBottomSheetDialog;
import com.xingin.entities.BaseUserBean;

import feedbackhelper.ContextHelper;

import feedback.model.FeedbackBean;
import feedback.model.FeedbackState;
import feedback.repository.FeedbackRepository;

import app.feedback.TrackedFeedbackShare;

import panel.PanelConfig;
import panel.StyleConfig;

import share.ShareItem;

import java.util.List;
import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class FeedbackDialogComponent implements NoteDetailFeedbackBuilder.FeedbackParentComponent {
    /**
     * Queried on each call; none of its answers is stored in this component.
     */
    public final NoteDetailFeedbackBuilder.FeedbackDependency parentComponent;

    public Provider<FeedbackPresenter> presenterProvider;

    public Provider<FragmentActivity> activityProvider;

    public Provider<ContextHelper> contextHelperProvider;

    public Provider<fq4.d<kotlin.Pair<FeedbackState, Integer>>> eventSubjectProvider;

    public Provider<XhsBottomSheetDialog> dialogProvider;

    public Provider<PanelConfig> configProvider;

    public Provider<BaseUserBean> userProvider;

    public Provider<StyleConfig> styleConfigProvider;

    public Provider<List<ShareItem>> itemListProvider;

    public Provider<TrackedFeedbackShare> modelProvider;

    public Provider<MultiTypeAdapter> adapterProvider;

    public FeedbackDialogComponent(NoteDetailFeedbackBuilder.FeedbackDialogScope module,
            NoteDetailFeedbackBuilder.FeedbackDependency parentComponent) {
        this.parentComponent = parentComponent;
        this.presenterProvider = DoubleCheck.provider(new PresenterProvider(module));
        this.activityProvider = DoubleCheck.provider(new ActivityProvider(module));
        this.dialogProvider = DoubleCheck.provider(new DialogProvider(module));
        // Construction order does not matter here, because each provider runs only on its first
        // get().
        this.contextHelperProvider = DoubleCheck.provider(new ContextHelperProvider(module));
        this.configProvider = DoubleCheck.provider(new PanelConfigProvider(module));
        this.styleConfigProvider = DoubleCheck.provider(new StyleConfigProvider(module));
        this.userProvider = DoubleCheck.provider(new UserProvider(module));
        this.adapterProvider = DoubleCheck.provider(new AdapterProvider(module));
        this.eventSubjectProvider = DoubleCheck.provider(new SubjectProvider(module));
        this.itemListProvider = DoubleCheck.provider(new ListProvider(module));
        this.modelProvider = DoubleCheck.provider(new ModelProvider(module));
    }

    public fq4.d<kotlin.Unit> updateSubject() {
        // The method name differs from the parent call; the result is whatever dislikeEvents()
        // yields, after a null check.
        return Objects.requireNonNull(parentComponent.dislikeEvents(), "Cannot return null from a non-@Nullable component method");
    }

    public fq4.d<kotlin.Unit> clickSubject() {
        return Objects.requireNonNull(parentComponent.reportEvents(), "Cannot return null from a non-@Nullable component method");
    }

    public FeedbackBean trackingHelper() {
        // Same parent call that inject() uses for feedbackBean.
        return Objects.requireNonNull(parentComponent.noteInfo(), "Cannot return null from a non-@Nullable component method");
    }

    public PanelConfig getPanelConfig() {
         // Returns the PanelConfig that is also stored as the controller's backPressHandler.
         return configProvider.get();
    }

    public StyleConfig getStyleConfig() {
         // Same StyleConfig that the controller receives as lifecycleBinder.
         return styleConfigProvider.get();
    }

    public BaseUserBean getUser() {
         // Same BaseUserBean that inject() stores in userBean.
         return userProvider.get();
    }

    /**
     * If a parent value is null, the exception leaves the fields assigned above it already set.
     */
    public void inject(FeedbackPanelController controller) {
        FeedbackPanelController instance = controller;
        instance.presenter = presenterProvider.get();
        instance.activity = activityProvider.get();
        instance.feedbackBean = Objects.requireNonNull(parentComponent.noteInfo(), "Cannot return null from a non-@Nullable component method");
        // Not memoized: each inject() gets its own repository, unlike the shared provider values
        // around it.
        instance.feedbackRepository = new FeedbackRepository();
        instance.feedbackActions = Objects.requireNonNull(parentComponent.feedbackEvents(), "Cannot return null from a non-@Nullable component method");
        instance.dialog = dialogProvider.get();
        instance.presenterHelper = contextHelperProvider.get();
        // backPressHandler receives the PanelConfig, and the next line puts the StyleConfig in
        // lifecycleBinder.
        instance.backPressHandler = configProvider.get();
        instance.lifecycleBinder = styleConfigProvider.get();
        // Only null-checked; the controller keeps no reference to it
        Objects.requireNonNull(parentComponent.reportEvents(), "Cannot return null from a non-@Nullable component method");
        instance.userBean = userProvider.get();
        // Assigned with no null check, taking the parent's current answer at each inject().
        instance.isShareRvReady = parentComponent.shouldShowFeedback();
        instance.shareAdapter = adapterProvider.get();
        instance.shareItemClickSubject = eventSubjectProvider.get();
        // One empty ArrayList per component, so every controller injected by this component shares
        // and mutates the same list.
        instance.shareItemSelectedList = itemListProvider.get();
        instance.panelTrackHelper = modelProvider.get();
    }

    /**
     * Carries the dialog scope and parent dependency, matching the constructor's two parameters.
     */
    public static final class Builder {
        public NoteDetailFeedbackBuilder.FeedbackDialogScope module;

        public NoteDetailFeedbackBuilder.FeedbackDependency component;
    }
}
