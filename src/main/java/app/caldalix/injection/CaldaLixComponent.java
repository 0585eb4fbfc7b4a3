package app.caldalix.injection;

import danmaku2.DanmakuAction;
import danmaku2.DanmakuCommand;
import danmaku2.DanmakuEvent;
import com.xingin.entities.notedetail.CaldaLix;
import gp4.s_2;
import java.util.Objects;
import javax.inject.Provider;
import wrapper.ContextWrapper;
import ki2.DanmakuRepository;
import page.PageIntent;
import ky1.BaseController;
import oh3.TrackDataHelper;
import qi2.DanmakuSettingChange;
import qk2.ItemAction;
import qn2.CommentRelay;
import vn2.VideoRepository;
import zf2.VideoEvent;
import zn2.PageChange;

/**
 * Injects a DanmakuInteractor and also exposes the component's dependencies through the contract's
 * accessor methods.
 */
public final class CaldaLixComponent implements DanmakuBuilder.ComponentContract {
    public final DanmakuBuilder.ComponentDependencies component;
    public Provider<DanmakuPresenter> presenterProvider;

    public static final class CaldaLixComponentBuilder {
        public DanmakuBuilder.ProviderModule module;
        public DanmakuBuilder.ComponentDependencies component;
    }

    public CaldaLixComponent(DanmakuBuilder.ProviderModule module, DanmakuBuilder.ComponentDependencies component) {
        this.component = component;
        // module is only dereferenced inside FeedPresenterProvider.get(), which reads module.view
        // at that time.
        presenterProvider = cp4.a.a(new FeedPresenterProvider(module));

    }

    @Override
    public void inject(BaseController target) {
        // A target of any other BaseController type throws ClassCastException before any field is
        // assigned.
        DanmakuInteractor controller = (DanmakuInteractor)target;
        // Fields are filled in this order. A null dependency throws NullPointerException and
        // leaves the controller with only the earlier fields set.
        controller.presenter = presenterProvider.get();
        ContextWrapper contextWrapper = component.provideContextWrapper();
        Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
        controller.contextWrapper = contextWrapper;
        DanmakuRepository danmakuRepo = component.danmakuRepo();
        Objects.requireNonNull(danmakuRepo, "Cannot return null from a non-@Nullable component method");
        controller.danmakuRepo = danmakuRepo;
        s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, CaldaLix, Object>> updateObservable = component.updateObservable();
        Objects.requireNonNull(updateObservable, "Cannot return null from a non-@Nullable component method");
        controller.updateObservable = updateObservable;
        fq4.b<CommentRelay> videoNoteBehavior = component.videoNoteBehavior();
        Objects.requireNonNull(videoNoteBehavior, "Cannot return null from a non-@Nullable component method");
        controller.videoNoteBehavior = videoNoteBehavior;
        fq4.b<DanmakuEvent> danmakuInBehavior = component.danmakuInEvents();
        Objects.requireNonNull(danmakuInBehavior, "Cannot return null from a non-@Nullable component method");
        controller.danmakuInBehavior = danmakuInBehavior;
        fq4.b<DanmakuAction> danmakuOutBehavior = component.danmakuOutEvents();
        Objects.requireNonNull(danmakuOutBehavior, "Cannot return null from a non-@Nullable component method");
        controller.danmakuOutBehavior = danmakuOutBehavior;
        PageIntent pageIntent = component.pageIntent();
        Objects.requireNonNull(pageIntent, "Cannot return null from a non-@Nullable component method");
        controller.pageIntentImpl = pageIntent;
        // Reads the same component method, isDanmakuEnabled(), that enabledSource() returns.
        kotlin.jvm.functions.Function0<Boolean> danmakuEnabled = component.isDanmakuEnabled();
        Objects.requireNonNull(danmakuEnabled, "Cannot return null from a non-@Nullable component method");
        controller.danmakuEnabled = danmakuEnabled;
        // component.danmakuWidgetEvents() also backs shareStream(), so the field and that accessor
        // draw from one component method.
        fq4.b<DanmakuCommand> danmakuWidgetEvent = component.danmakuWidgetEvents();
        Objects.requireNonNull(danmakuWidgetEvent, "Cannot return null from a non-@Nullable component method");
        controller.danmakuWidgetEvent = danmakuWidgetEvent;
        fq4.b<DanmakuSettingChange> danmakuSettingChangeBehavior = component.danmakuSettingChangeEvents();
        Objects.requireNonNull(danmakuSettingChangeBehavior, "Cannot return null from a non-@Nullable component method");
        controller.danmakuSettingChangeBehavior = danmakuSettingChangeBehavior;
        TrackDataHelper dataHelper = component.provideTrackDataHelper();
        Objects.requireNonNull(dataHelper, "Cannot return null from a non-@Nullable component method");
        controller.dataHelper = dataHelper;
        s_2<Float> videoSpeedObservable = component.videoSpeedObservable();
        Objects.requireNonNull(videoSpeedObservable, "Cannot return null from a non-@Nullable component method");
        controller.videoSpeedEventObservable = videoSpeedObservable;
        // Null-checked only, not injected
        Objects.requireNonNull(component.pageChangeEvents(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Each accessor calls component again instead of returning a stored field. The result reflects
     * what component returns at call time, and a null throws NullPointerException on every call.
     */
    @Override
    public fq4.b<DanmakuCommand> shareStream() {
        fq4.b<DanmakuCommand> result = component.danmakuWidgetEvents();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }

    @Override
    public fq4.h_2<VideoEvent> videoStream() {
        fq4.h_2<VideoEvent> result = component.playerEvents();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }

    @Override
    public fq4.h_2<ItemAction> itemStream() {
        fq4.h_2<ItemAction> result = component.actionEvents();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }

    @Override
    public TrackDataHelper provideTrackDataHelper() {
        TrackDataHelper result = component.provideTrackDataHelper();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }

    @Override
    public ContextWrapper provideContextWrapper() {
        ContextWrapper result = component.provideContextWrapper();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }

    @Override
    public fq4.h_2<kotlin.Pair<Integer, PageChange>> pageStream() {
        // inject() also null-checks pageChangeEvents(), so a null here fails injection even though
        // no controller field holds it.
        fq4.h_2<kotlin.Pair<Integer, PageChange>> result = component.pageChangeEvents();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }

    @Override
    public kotlin.jvm.functions.Function0<Boolean> enabledSource() {
        kotlin.jvm.functions.Function0<Boolean> result = component.isDanmakuEnabled();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }

    @Override
    public fq4.b<CommentRelay> noteStream() {
        fq4.b<CommentRelay> result = component.videoNoteBehavior();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }

    @Override
    public VideoRepository repository() {
        // Sourced from component.videoFeedRepo(), a method that inject() does not call.
        VideoRepository result = component.videoFeedRepo();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }

    @Override
    public s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, CaldaLix, Object>> feedStream() {
        s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, CaldaLix, Object>> result = component.updateObservable();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }

    @Override
    public PageIntent dataSource() {
        PageIntent result = component.pageIntent();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * noteActionStream() and commentActionStream() read danmakuInEvents() and danmakuOutEvents(),
     * the same sources as danmakuInBehavior and danmakuOutBehavior in inject().
     */
    @Override
    public fq4.b<DanmakuEvent> noteActionStream() {
        fq4.b<DanmakuEvent> result = component.danmakuInEvents();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }

    @Override
    public DanmakuRepository lifecycleHelper() {
        // Returns the same component.danmakuRepo() result source that fills controller.danmakuRepo
        // during injection.
        DanmakuRepository result = component.danmakuRepo();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }

    @Override
    public fq4.b<DanmakuAction> commentActionStream() {
        fq4.b<DanmakuAction> result = component.danmakuOutEvents();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }
}
