/*
 * Sets up a VideoVoteStickerController. The constructor wraps a NotePresenterProvider in
 * DoubleCheck, so the first inject call builds one VoteStickerPresenter and every later call on
 * this component reuses it. inject then copies that presenter and nine values from the Dependency
 * into the controller's fields, in a fixed order. Each value is null-checked before it is
 * assigned, so a null stops injection and leaves the fields set so far in place.
 */
package app.feed.vote;

import com.xingin.entities.notedetail.NoteFeed;
import gp4.s_2;
import java.util.Objects;
import javax.inject.Provider;
import wrapper.ContextWrapper;
import page.PageIntent;
import com.xingin.matrix.detail.repository.DetailFeedRepository;
import trackdata.TrackDataHelper;
import behavior.CommentRelay;
import widgets.AsyncWidgetsEntity;
import screenchange.ScreenChangeListener;
import related.RelatedDataImpl;
import dagger.internal.DoubleCheck;

public final class NoteDetailComponent implements VoteStickerBuilder.VoteStickerComponent {
    /**
     * Every value except the presenter is asked for afresh on each inject call and is not cached
     * here, so a controller gets whatever the dependency returns at that moment.
     */
    public final VoteStickerBuilder.Dependency component;
    /**
     * DoubleCheck memoises the first get() result, so all controllers injected by this component
     * share one presenter.
     */
    public Provider<VoteStickerPresenter> presenterProvider;

    /**
     * Only holds the module and dependency pair that the constructor takes.
     */
    public static final class NoteDetailComponentBuilder {
        public VoteStickerBuilder.VoteStickerInteractor module;
        public VoteStickerBuilder.Dependency component;
    }

    /**
     * The module is used only to build the presenter provider and is not stored, so the
     * presenter's view comes from this module alone.
     */
    public NoteDetailComponent(VoteStickerBuilder.VoteStickerInteractor module, VoteStickerBuilder.Dependency component) {
        this.component = component;
        presenterProvider = DoubleCheck.provider(new NotePresenterProvider(module));

    }

    @Override
    public void inject(VideoVoteStickerController target) {
        VideoVoteStickerController controller = (VideoVoteStickerController)target;
        controller.presenter = presenterProvider.get();
        // Objects.requireNonNull throws NullPointerException with the given message, so a
        // dependency that breaks its non-null contract fails here and is not passed on to the
        // controller.
        s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>> updateObservable = component.getVoteStickerSource();
        Objects.requireNonNull(updateObservable, "Cannot return null from a non-@Nullable component method");
        controller.updateDataObservable = updateObservable;
        s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, AsyncWidgetsEntity>> asyncWidgetsEntityObservable = component.getFeedSource();
        Objects.requireNonNull(asyncWidgetsEntityObservable, "Cannot return null from a non-@Nullable component method");
        controller.asyncWidgetsEntityObservable = asyncWidgetsEntityObservable;
        ContextWrapper contextWrapper = component.provideContextWrapper();
        Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
        controller.contextWrapper = contextWrapper;
        RelatedDataImpl relatedData = component.getDataStore();
        Objects.requireNonNull(relatedData, "Cannot return null from a non-@Nullable component method");
        controller.relatedDataImpl = relatedData;
        DetailFeedRepository videoFeedRepository = component.getVoteRepository();
        Objects.requireNonNull(videoFeedRepository, "Cannot return null from a non-@Nullable component method");
        controller.videoFeedRepo = videoFeedRepository;
        PageIntent pageIntent = component.getPageIntent();
        Objects.requireNonNull(pageIntent, "Cannot return null from a non-@Nullable component method");
        controller.pageIntentImpl = pageIntent;
        fq4.b<CommentRelay> videoNoteBehavior = component.getVoteEventBus();
        Objects.requireNonNull(videoNoteBehavior, "Cannot return null from a non-@Nullable component method");
        controller.videoNoteBehavior = videoNoteBehavior;
        TrackDataHelper dataHelper = component.provideTrackDataHelper();
        Objects.requireNonNull(dataHelper, "Cannot return null from a non-@Nullable component method");
        controller.dataHelper = dataHelper;
        ScreenChangeListener videoRepository = component.getTrackProvider();
        Objects.requireNonNull(videoRepository, "Cannot return null from a non-@Nullable component method");
        // screenChangeListener is filled from component.getTrackProvider(), so it must not be null
        // for injection to finish.
        controller.screenChangeListener = videoRepository;
    }
}
