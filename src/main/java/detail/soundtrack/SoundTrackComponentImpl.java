/*
 * Fills a SoundTrackController's fields. The presenter is built once from the view holder through
 * a memoizing provider, and all other values are forwarded from the dependency interface, each
 * checked with Objects.requireNonNull. A null value throws NullPointerException at its check,
 * leaving earlier fields set and later ones unset. Several dependency getters are stored under
 * field names that differ from the getter names, so the assignments here are the map between the
 * two.
 */
package detail.soundtrack;

import com.xingin.android.redutils.base.XhsActivity;
import com.xingin.entities.notedetail.NoteFeed;

import analytics.AnalyticsTracker;
import gp4.s_2;
import gp4.z;
import immersive.ImmersiveChangeEvent;
import javax.inject.Provider;
import video.VideoEvent;
import page.PageIntent;
import visibility.ItemVisibilityState;
import trackdata.TrackDataHelper;
import java.util.Objects;
import com.xingin.matrix.detail.repository.DetailFeedRepository;
import notecontent.ItemState;
import widgets.AsyncWidgetsEntity;
import dagger.internal.DoubleCheck;

public final class SoundTrackComponentImpl implements SoundTrackItemController.Linker {
    /**
     * Queried afresh on every inject call; nothing from it is cached.
     */
    public final SoundTrackItemController.Dependency dependency;
    public Provider<SoundTrackPresenter> presenterProvider;

    public SoundTrackComponentImpl(SoundTrackItemController.SoundTrackViewHolder soundTrackViewHolder, SoundTrackItemController.Dependency dependency) {
        this.dependency = dependency;
        // The holder's view is not read until the first presenterProvider.get(), which inject
        // performs.
        this.presenterProvider = DoubleCheck.provider(new SoundTrackPresenterFactory(soundTrackViewHolder));
    }

    public void inject(SoundTrackController controller) {
        SoundTrackController instance = controller;
        // Memoized, so every controller injected through this component gets the same presenter.
        instance.presenter = presenterProvider.get();
        XhsActivity activity = dependency.getActivity();
        Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable component method");
        instance.activity = activity;
        s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>> dataStream = dependency.getDataStream();
        Objects.requireNonNull(dataStream, "Cannot return null from a non-@Nullable component method");
        // getDataStream feeds updateDateObservable, while getNoteStream below feeds
        // asyncWidgetsEntityObservable; both are triples keyed by the same Function0 and NoteFeed
        // shape.
        instance.updateDateObservable = dataStream;
        s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, AsyncWidgetsEntity>> noteStream = dependency.getNoteStream();
        Objects.requireNonNull(noteStream, "Cannot return null from a non-@Nullable component method");
        instance.asyncWidgetsEntityObservable = noteStream;
        PageIntent pageIntent = dependency.getImpressionTracker();
        Objects.requireNonNull(pageIntent, "Cannot return null from a non-@Nullable component method");
        // getImpressionTracker returns the PageIntent that is stored in pageIntentImpl.
        instance.pageIntentImpl = pageIntent;
        AnalyticsTracker repo = dependency.getRepo();
        Objects.requireNonNull(repo, "Cannot return null from a non-@Nullable component method");
        // getRepo returns the AnalyticsTracker that is stored as eventHelper.
        instance.eventHelper = repo;
        TrackDataHelper trackDataHelper = dependency.provideTrackDataHelper();
        Objects.requireNonNull(trackDataHelper, "Cannot return null from a non-@Nullable component method");
        instance.trackDataHelper = trackDataHelper;
        z<VideoEvent> videoEventsObserver = dependency.getVideoEventsObserver();
        Objects.requireNonNull(videoEventsObserver, "Cannot return null from a non-@Nullable component method");
        // Video events from the dependency are stored in sharedStateSubject.
        instance.sharedStateSubject = videoEventsObserver;
        s_2<ImmersiveChangeEvent> playbackEvents = dependency.getPlaybackEvents();
        Objects.requireNonNull(playbackEvents, "Cannot return null from a non-@Nullable component method");
        instance.screenImmersiveChangObservable = playbackEvents;
        DetailFeedRepository videoFeedRepo = dependency.getVideoFeedRepo();
        Objects.requireNonNull(videoFeedRepo, "Cannot return null from a non-@Nullable component method");
        // The detail feed repository is stored as trackRequester.
        instance.trackRequester = videoFeedRepo;
        fq4.h_2<kotlin.Pair<Integer, ItemVisibilityState>> refreshSignal = dependency.getRefreshSignal();
        Objects.requireNonNull(refreshSignal, "Cannot return null from a non-@Nullable component method");
        // getRefreshSignal supplies the item visibility subject, and getCommentSignal below
        // supplies the note content subject.
        instance.itemVisibilityStateSubject = refreshSignal;
        fq4.b<ItemState> commentSignal = dependency.getCommentSignal();
        Objects.requireNonNull(commentSignal, "Cannot return null from a non-@Nullable component method");
        instance.noteContentEventSubject = commentSignal;
    }

    /**
     * Holds the dependency and the view holder as public fields; it performs no construction.
     */
    public static final class Builder {
        public SoundTrackItemController.Dependency context;
        public SoundTrackItemController.SoundTrackViewHolder soundTrackViewHolder;
    }
}
