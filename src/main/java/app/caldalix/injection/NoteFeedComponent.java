/*
 * Fills a DanmakuInteractor from a DanmakuDependency and passes that dependency's values out again
 * under the DanmakuComponent contract's names. The presenter comes from a DoubleCheck provider
 * built around the view scope. It is made on the first inject(), and later injections by this
 * component reuse it. Every other value is read from the dependency fresh at each call. Both
 * inject() and the accessors check each value with Objects.requireNonNull, so a dependency that
 * returns null fails with NullPointerException where that value is first used.
 */
package app.caldalix.injection;

import danmaku2.DanmakuAction;
import danmaku2.DanmakuCommand;
import danmaku2.DanmakuEvent;
import com.xingin.entities.notedetail.NoteFeed;
import gp4.s_2;
import java.util.Objects;
import javax.inject.Provider;
import wrapper.ContextWrapper;
import ki2.DanmakuRepository;
import page.PageIntent;
import trackdata.TrackDataHelper;
import qi2.DanmakuSettingEvent;
import littleview.LittleViewEvent;
import behavior.CommentRelay;
import screenchange.ScreenChangeListener;
import slide.SlideEvent;
import videostatus.FeedVideoViewStatus;
import dagger.internal.DoubleCheck;

/**
 * Injects a DanmakuInteractor and also exposes the component's dependencies through the contract's
 * accessor methods.
 */
public final class NoteFeedComponent implements DanmakuBuilder.DanmakuComponent {
    /**
     * Every value except the presenter is fetched from this dependency on each call; this class
     * caches nothing else.
     */
    public final DanmakuBuilder.DanmakuDependency component;
    /**
     * Public and not final, so it can be replaced after construction; inject() uses whichever
     * provider it holds at the moment it runs.
     */
    public Provider<DanmakuPresenter> presenterProvider;

    /**
     * A plain holder for the two values the constructor takes.
     */
    public static final class NoteFeedComponentBuilder {
        public DanmakuBuilder.DanmakuViewScope module;
        public DanmakuBuilder.DanmakuDependency parentComponent;
    }

    /**
     * component is stored without a null check; a null component fails only when inject() or an
     * accessor first calls a method on it.
     */
    public NoteFeedComponent(DanmakuBuilder.DanmakuViewScope module, DanmakuBuilder.DanmakuDependency component) {
        this.component = component;
        // module is only dereferenced inside FeedPresenterProvider.get(), which reads its view group
        // at that time.
        presenterProvider = DoubleCheck.provider(new FeedPresenterProvider(module));

    }

    @Override
    public void inject(DanmakuInteractor target) {
        // Calling inject() on a second controller re-reads every dependency method except the
        // presenter, so a dependency that hands out new objects per call gives the second
        // controller different ones.
        DanmakuInteractor controller = target;
        // Fields are filled in this order. A null dependency throws NullPointerException and
        // leaves the controller with only the earlier fields set.
        controller.presenter = presenterProvider.get();
        ContextWrapper contextWrapper = component.provideContextWrapper();
        Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
        controller.contextWrapper = contextWrapper;
        DanmakuRepository danmakuRepo = component.danmakuRepo();
        Objects.requireNonNull(danmakuRepo, "Cannot return null from a non-@Nullable component method");
        controller.danmakuRepo = danmakuRepo;
        // The Triple carries an Integer supplier, the NoteFeed and a further Object; feedStream()
        // returns the same dependency method's result.
        s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>> updateObservable = component.updateObservable();
        Objects.requireNonNull(updateObservable, "Cannot return null from a non-@Nullable component method");
        controller.updateObservable = updateObservable;
        // videoNoteBehavior() is also what noteStream() returns.
        fq4.b<CommentRelay> videoNoteBehavior = component.videoNoteBehavior();
        Objects.requireNonNull(videoNoteBehavior, "Cannot return null from a non-@Nullable component method");
        controller.videoNoteBehavior = videoNoteBehavior;
        fq4.b<DanmakuEvent> danmakuInBehavior = component.danmakuInEvents();
        Objects.requireNonNull(danmakuInBehavior, "Cannot return null from a non-@Nullable component method");
        controller.danmakuInBehavior = danmakuInBehavior;
        fq4.b<DanmakuAction> danmakuOutBehavior = component.danmakuOutEvents();
        Objects.requireNonNull(danmakuOutBehavior, "Cannot return null from a non-@Nullable component method");
        controller.danmakuOutBehavior = danmakuOutBehavior;
        // pageIntent() also backs dataSource(); here the value lands in the field pageIntentImpl.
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
        // danmakuSettingChangeEvents() is read only here; no accessor of this class returns it.
        fq4.b<DanmakuSettingEvent> danmakuSettingChangeBehavior = component.danmakuSettingChangeEvents();
        Objects.requireNonNull(danmakuSettingChangeBehavior, "Cannot return null from a non-@Nullable component method");
        controller.danmakuSettingChangeBehavior = danmakuSettingChangeBehavior;
        // The same dependency method is passed through unchanged by the accessor
        // provideTrackDataHelper().
        TrackDataHelper dataHelper = component.provideTrackDataHelper();
        Objects.requireNonNull(dataHelper, "Cannot return null from a non-@Nullable component method");
        controller.dataHelper = dataHelper;
        // videoSpeedObservable() likewise has no accessor here, and the field it fills is named
        // videoSpeedEventObservable.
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
    public fq4.h_2<SlideEvent> videoStream() {
        // playerEvents() and actionEvents() are never read by inject(); callers reach them only
        // through videoStream() and itemStream().
        fq4.h_2<SlideEvent> result = component.playerEvents();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }

    @Override
    public fq4.h_2<LittleViewEvent> itemStream() {
        fq4.h_2<LittleViewEvent> result = component.actionEvents();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }

    @Override
    public TrackDataHelper provideTrackDataHelper() {
        // Passes the dependency's value through with only the null check added; the same holds for
        // provideContextWrapper().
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
    public fq4.h_2<kotlin.Pair<Integer, FeedVideoViewStatus>> pageStream() {
        // inject() also null-checks pageChangeEvents(), so a null here fails injection even though
        // no controller field holds it.
        fq4.h_2<kotlin.Pair<Integer, FeedVideoViewStatus>> result = component.pageChangeEvents();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }

    @Override
    public kotlin.jvm.functions.Function0<Boolean> enabledSource() {
        // The Function0 itself is returned, not invoked, so whether danmaku is enabled is decided
        // each time a caller invokes it.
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
    public ScreenChangeListener repository() {
        // Sourced from component.videoFeedRepo(), a method that inject() does not call.
        ScreenChangeListener result = component.videoFeedRepo();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable component method");
        return result;
    }

    @Override
    public s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>> feedStream() {
        s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>> result = component.updateObservable();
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
