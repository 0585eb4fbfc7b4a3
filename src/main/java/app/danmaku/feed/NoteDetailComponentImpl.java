/*
 * Wires a VideoFeedDanmakuWidget from two sources: a presenter built from the module's view, and
 * fourteen values fetched from the parent dependency. The constructor wraps PresenterProvider in
 * DoubleCheck.provider. The presenter is therefore created on the first inject call, and every
 * widget this component injects afterwards receives that same instance. inject then pulls each
 * value from the dependency, rejects null with a NullPointerException, and stores it on the
 * matching widget field.
 */
package app.danmaku.feed;

import com.xingin.entities.notedetail.NoteFeed;

import danmaku2.DanmakuAction;
import danmaku2.DanmakuCommand;
import danmaku2.DanmakuEvent;
import videostatus.FeedVideoViewStatus;
import littleview.LittleViewEvent;
import page.PageIntent;
import behavior.CommentRelay;
import screenchange.ScreenChangeListener;
import ki2.DanmakuRepository;
import slide.SlideEvent;
import trackdata.TrackDataHelper;
import wrapper.ContextWrapper;

import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class NoteDetailComponentImpl implements DanmakuBuilder.ParentComponent {
    /**
     * Parent dependency; inject queries it afresh on every call, so none of its values are cached
     * here.
     */
    public final DanmakuBuilder.Dependency component;
    /**
     * DoubleCheck memoizes this: the first get() runs PresenterProvider, and later calls return
     * that same presenter.
     */
    public Provider<DanmakuPresenter> presenterProvider;

    public NoteDetailComponentImpl(DanmakuBuilder.Holder module, DanmakuBuilder.Dependency component) {
        this.component = component;
        // The module is captured now, but its view is read only on the first
        // presenterProvider.get(), so the view must exist by the first inject call rather than at
        // construction.
        presenterProvider = DoubleCheck.provider(new PresenterProvider(module));
    }

    /**
     * The presenter is assigned first. If any later dependency returns null, requireNonNull
     * throws, and the widget keeps the fields set so far while the rest stay as they were.
     */
    public final void inject(VideoFeedDanmakuWidget widget) {
        widget.presenter = presenterProvider.get();
        // Dependency method names do not follow the widget fields (feedStream fills
        // updateObservable, lifecycleHelper fills danmakuSettings, repository fills
        // screenChangeListener), so match each pair by type when adding or moving one.
        gp4.s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>> updateObservable = component.feedStream();
        Objects.requireNonNull(updateObservable, "Cannot return null from a non-@Nullable component method");
        widget.updateObservable = updateObservable;
        fq4.h_2<LittleViewEvent> littleViewObservable = component.itemStream();
        Objects.requireNonNull(littleViewObservable, "Cannot return null from a non-@Nullable component method");
        widget.littleViewObservable = littleViewObservable;
        ContextWrapper contextWrapper = component.provideContextWrapper();
        Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
        widget.contextWrapper = contextWrapper;
        PageIntent pageIntent = component.dataSource();
        Objects.requireNonNull(pageIntent, "Cannot return null from a non-@Nullable component method");
        // The page intent is what the widget tracks with.
        widget.analyticsTracker = pageIntent;
        DanmakuRepository danmakuSettings = component.lifecycleHelper();
        Objects.requireNonNull(danmakuSettings, "Cannot return null from a non-@Nullable component method");
        widget.danmakuSettings = danmakuSettings;
        fq4.h_2<kotlin.Pair<Integer, FeedVideoViewStatus>> itemVisibilityStateSubject = component.pageStream();
        Objects.requireNonNull(itemVisibilityStateSubject, "Cannot return null from a non-@Nullable component method");
        widget.itemVisibilityStateSubject = itemVisibilityStateSubject;
        fq4.h_2<SlideEvent> slideTimeSubject = component.videoStream();
        Objects.requireNonNull(slideTimeSubject, "Cannot return null from a non-@Nullable component method");
        widget.slideTimeSubject = slideTimeSubject;
        fq4.b<CommentRelay> videoNoteBehavior = component.noteStream();
        Objects.requireNonNull(videoNoteBehavior, "Cannot return null from a non-@Nullable component method");
        widget.videoNoteBehavior = videoNoteBehavior;
        fq4.b<DanmakuAction> danmakuOutBehavior = component.commentActionStream();
        Objects.requireNonNull(danmakuOutBehavior, "Cannot return null from a non-@Nullable component method");
        widget.danmakuOutBehavior = danmakuOutBehavior;
        fq4.b<DanmakuCommand> danmakuWidgetEvent = component.shareStream();
        Objects.requireNonNull(danmakuWidgetEvent, "Cannot return null from a non-@Nullable component method");
        widget.danmakuWidgetEvent = danmakuWidgetEvent;
        fq4.b<DanmakuEvent> danmakuInBehavior = component.noteActionStream();
        Objects.requireNonNull(danmakuInBehavior, "Cannot return null from a non-@Nullable component method");
        widget.danmakuInBehavior = danmakuInBehavior;
        // The playing state is passed as a Function0 rather than a Boolean, so it is read whenever
        // the widget invokes it instead of being fixed at injection time.
        kotlin.jvm.functions.Function0<Boolean> playerPlayingController = component.enabledSource();
        Objects.requireNonNull(playerPlayingController, "Cannot return null from a non-@Nullable component method");
        widget.isPlayerPlaying = playerPlayingController;
        TrackDataHelper dataHelper = component.provideTrackDataHelper();
        Objects.requireNonNull(dataHelper, "Cannot return null from a non-@Nullable component method");
        widget.dataHelper = dataHelper;
        ScreenChangeListener screenChangeListener = component.repository();
        Objects.requireNonNull(screenChangeListener, "Cannot return null from a non-@Nullable component method");
        widget.screenChangeListener = screenChangeListener;
    }

    /**
     * Plain holder for the module and parent dependency that the constructor takes; it has no
     * logic of its own.
     */
    public static final class Builder {
        public DanmakuBuilder.Holder module;
        public DanmakuBuilder.Dependency parentComponent;
    }
}
