/*
 * Wires a video feed interactor from two sources: three local providers built from the view-scope
 * module in the constructor, and a parent dependency object that supplies context, page intent,
 * screen listener, behaviours, observables and the tracking helper. The constructor must run
 * before inject, since inject reads the provider fields it sets. Each value taken from the parent,
 * in inject or in the overridden methods, is null-checked and throws NullPointerException with a
 * fixed message when missing. The overridden methods only pass parent values through, so callers
 * see the same objects the parent returns.
 */
package app.feeddetail.di;

import com.xingin.entities.notedetail.NoteFeed;

import di.DaggerProviders;
import wrapper.ContextWrapper;
import kotlin.Triple;
import kotlin.Pair;
import page.PageIntent;
import status.NoteStatus;
import trackdata.TrackDataHelper;
import selection.MarkSelection;
import behavior.CommentRelay;
import subjects.ObservableSubject;
import widgets.AsyncWidgetsEntity;
import kotlin.jvm.functions.Function0;
import screenchange.ScreenChangeListener;
import related.RelatedDataImpl;
import sticker.FloatingStickerData;

import java.util.Objects;

import javax.inject.Provider;

public final class FeedDetailComponent implements VideoFeedBuilder.VideoFeedComponent {
    /**
     * Parent dependency object read by every pass-through method and by inject; if it is null,
     * those calls throw NullPointerException.
     */
    public final VideoFeedBuilder.VideoFeedDependency component;
    /**
     * Set once in the constructor and read only through getDataSubject.
     */
    public Provider<fq4.h_2<FloatingStickerData>> dataSubjectProvider;
    public Provider<fq4.h_2<Object>> eventSubjectProvider;
    public Provider<VideoFeedPresenter> presenterProvider;

    // Holds the module and parent dependencies the component is created from.
    public static final class Builder {
        public VideoFeedBuilder.VideoFeedViewScope providerModule;
        public VideoFeedBuilder.VideoFeedDependency componentDependencies;
    }

    public FeedDetailComponent(VideoFeedBuilder.VideoFeedViewScope providerModule, VideoFeedBuilder.VideoFeedDependency componentDependencies) {
        this.component = componentDependencies;
        // Each local provider is wrapped by DaggerProviders.provider; whether repeated get calls
        // reuse one instance depends on that wrapper, because the inner providers create a new
        // object on every call.
        this.presenterProvider = DaggerProviders.provider(new PresenterProvider(providerModule));
        this.dataSubjectProvider = DaggerProviders.provider(new DataSubjectProvider(providerModule));
        this.eventSubjectProvider = DaggerProviders.provider(new EventSubjectProvider(providerModule));
    }

    /**
     * Fills the interactor's fields in a fixed order: presenter first, then parent values, then
     * the local sticker subjects. A null parent value stops the method with NullPointerException,
     * leaving the fields assigned before it set and the later ones untouched.
     */
    public void inject(VideoFeedInteractor videoFeedInteractor) {
        videoFeedInteractor.presenter = this.presenterProvider.get();
        ContextWrapper provideContextWrapper = this.component.provideContextWrapper();
        Objects.requireNonNull(provideContextWrapper, "Cannot return null from a non-@Nullable component method");
        videoFeedInteractor.contextWrapper = provideContextWrapper;
        PageIntent providePageIntent = this.component.providePageIntent();
        Objects.requireNonNull(providePageIntent, "Cannot return null from a non-@Nullable component method");
        videoFeedInteractor.pageIntent = providePageIntent;
        ScreenChangeListener provideScreenChangeListener = this.component.provideScreenChangeListener();
        Objects.requireNonNull(provideScreenChangeListener, "Cannot return null from a non-@Nullable component method");
        videoFeedInteractor.screenChangeListener = provideScreenChangeListener;
        ObservableSubject<CommentRelay> provideVideoNoteBehavior = this.component.provideVideoNoteBehavior();
        Objects.requireNonNull(provideVideoNoteBehavior, "Cannot return null from a non-@Nullable component method");
        videoFeedInteractor.videoNoteBehavior = provideVideoNoteBehavior;
        // The parent's update-data observable goes into the field spelled updateDateObservable.
        gp4.s_2<Triple<Function0<Integer>, NoteFeed, Object>> provideUpdateDataObservable = this.component.provideUpdateDataObservable();
        Objects.requireNonNull(provideUpdateDataObservable, "Cannot return null from a non-@Nullable component method");
        videoFeedInteractor.updateDateObservable = provideUpdateDataObservable;
        gp4.s_2<Triple<Function0<Integer>, NoteFeed, AsyncWidgetsEntity>> provideAsyncWidgetsEntityObservable = this.component.provideAsyncWidgetsEntityObservable();
        Objects.requireNonNull(provideAsyncWidgetsEntityObservable, "Cannot return null from a non-@Nullable component method");
        videoFeedInteractor.asyncWidgetsEntityObservable = provideAsyncWidgetsEntityObservable;
        // The sticker data subject and the sticker action subject come from this component's own
        // providers, not from the parent.
        videoFeedInteractor.floatingStickerSubject = getDataSubject();
        // Goes through this component's own override, which already null-checks, so the check on
        // the next line repeats it.
        TrackDataHelper provideTrackDataHelper = provideTrackDataHelper();
        Objects.requireNonNull(provideTrackDataHelper, "Cannot return null from a non-@Nullable component method");
        videoFeedInteractor.dataHelper = provideTrackDataHelper;
        videoFeedInteractor.floatingStickerAction = getEventSubject();
    }

    /**
     * Forwards the parent's observable unchanged; inject calls the parent directly instead, and
     * both paths apply the same null check.
     */
    @Override
    public gp4.s_2<Triple<Function0<Integer>, NoteFeed, Object>> provideUpdateDataObservable() {
        gp4.s_2<Triple<Function0<Integer>, NoteFeed, Object>> provideUpdateDataObservable = this.component.provideUpdateDataObservable();
        Objects.requireNonNull(provideUpdateDataObservable, "Cannot return null from a non-@Nullable component method");
        return provideUpdateDataObservable;
    }

    /**
     * Not read by inject; like the seek-bar status and related-data methods, it only forwards the
     * parent's value after a null check.
     */
    @Override
    public gp4.s_2<Pair<MarkSelection, Integer>> provideMarkSelectionObservable() {
        gp4.s_2<Pair<MarkSelection, Integer>> provideMarkSelectionObservable = this.component.provideMarkSelectionObservable();
        Objects.requireNonNull(provideMarkSelectionObservable, "Cannot return null from a non-@Nullable component method");
        return provideMarkSelectionObservable;
    }

    @Override
    public ObservableSubject<NoteStatus> provideSeekBarDraggingStatusBehavior() {
        ObservableSubject<NoteStatus> provideSeekBarDraggingStatusBehavior = this.component.provideSeekBarDraggingStatusBehavior();
        Objects.requireNonNull(provideSeekBarDraggingStatusBehavior, "Cannot return null from a non-@Nullable component method");
        return provideSeekBarDraggingStatusBehavior;
    }

    @Override
    public ObservableSubject<CommentRelay> provideVideoNoteBehavior() {
        ObservableSubject<CommentRelay> provideVideoNoteBehavior = this.component.provideVideoNoteBehavior();
        Objects.requireNonNull(provideVideoNoteBehavior, "Cannot return null from a non-@Nullable component method");
        return provideVideoNoteBehavior;
    }

    @Override
    public RelatedDataImpl provideRelatedDataImpl() {
        RelatedDataImpl provideRelatedDataImpl = this.component.provideRelatedDataImpl();
        Objects.requireNonNull(provideRelatedDataImpl, "Cannot return null from a non-@Nullable component method");
        return provideRelatedDataImpl;
    }

    @Override
    public PageIntent providePageIntent() {
        PageIntent providePageIntent = this.component.providePageIntent();
        Objects.requireNonNull(providePageIntent, "Cannot return null from a non-@Nullable component method");
        return providePageIntent;
    }

    @Override
    public ContextWrapper provideContextWrapper() {
        ContextWrapper provideContextWrapper = this.component.provideContextWrapper();
        Objects.requireNonNull(provideContextWrapper, "Cannot return null from a non-@Nullable component method");
        return provideContextWrapper;
    }

    @Override
    public TrackDataHelper provideTrackDataHelper() {
        TrackDataHelper provideTrackDataHelper = this.component.provideTrackDataHelper();
        Objects.requireNonNull(provideTrackDataHelper, "Cannot return null from a non-@Nullable component method");
        return provideTrackDataHelper;
    }

    /**
     * Returns whatever the wrapped event provider yields; inject uses it for the interactor's
     * floatingStickerAction.
     */
    public fq4.h_2<Object> getEventSubject() {
        return this.eventSubjectProvider.get();
    }

    public fq4.h_2<FloatingStickerData> getDataSubject() {
        return this.dataSubjectProvider.get();
    }
}
