/*
 * Supplies the video tab's shared objects for one component instance and injects them into a
 * VideoTabController. The constructor wraps eleven providers in DoubleCheck, so each presenter,
 * context wrapper and fq4 or gp4 value is created on first request. After that, the getters and
 * inject return that same object. The remaining getters forward to the Dependency object or read
 * fields of the DetailDataSource on every call, with no caching, and throw NullPointerException
 * when the value is null.
 */
package app.video.tab;

import com.xingin.entities.notedetail.NoteFeed;
import com.xingin.matrix.detail.utils.SnapRvSlideHelper;

import wrapper.ContextWrapper;
import datasource.DetailDataSource;
import event.FeedEvent;
import event.NoteEvent;
import event.RefreshEvent;
import app.detail.volume.VolumeTipEvent;
import gp4.z;
import page.PageIntent;
import interaction.ActionEvent;
import app.comment.event.CommentEvent;
import pageevent.PageEvent;
import player.ScrollEvent;
import video.VideoEvent;
import app.feedback.injection.PreLoadState;
import app.model2.SecondTabPushInfo;
import repository.NoteRepository;
import redtube.TabRepository;
import trackdata.TrackDataHelper;
import tracker.NoteDetailTracker;

import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class DetailComponent implements VideoTabContainerController.Component
{
    /**
     * Upstream source for the forwarding getters; whatever it returns at the moment of each call
     * is passed on unchanged.
     */
    public final VideoTabContainerController.Dependency component;
    /**
     * Supplies the repository, preload store, tracker and track-data helper fields, and is handed
     * out as-is by getDetailDataSource.
     */
    public final DetailDataSource module;

    public Provider<VideoTabPresenter> presenterProvider;
    public Provider<ContextWrapper> contextWrapperProvider;
    public Provider<fq4.d<kotlin.Unit>> feedSubjectProvider;
    public Provider<fq4.d<PageEvent>> subjectProvider;
    public Provider<fq4.d<NoteEvent>> noteSubjectProvider;
    public Provider<subjects.ObservableSubject<VolumeTipEvent>> relaySubjectProvider;
    public Provider<fq4.d<RefreshEvent>> likeSubjectProvider;
    public Provider<PageIntent> callbackProvider;
    public Provider<gp4.s_2<ActionEvent>> actionSubjectProvider;
    public Provider<gp4.s_2<CommentEvent>> commentSubjectProvider;
    public Provider<z<CommentEvent>> stateSubjectProvider;

    public fq4.h_2<ScrollEvent> getPageEventSubject()
    {
        return Objects.requireNonNull( component.getPlayerStateSubject(), "Cannot return null from a non-@Nullable component method" );
    }

    public fq4.h_2<VideoEvent> getPageRefreshSubject()
    {
        return Objects.requireNonNull( component.getVideoSubject(), "Cannot return null from a non-@Nullable component method" );
    }

    public fq4.d<kotlin.Pair<NoteFeed, String>> getNoteFeedSubject()
    {
        return Objects.requireNonNull( component.getNoteFeedSubject(), "Cannot return null from a non-@Nullable component method" );
    }

    /**
     * Comes from noteSubjectProvider, so it is the same cached object that inject stores in the
     * controller's enableSwipeRefreshSubject.
     */
    public fq4.d<NoteEvent> getLikeSubject()
    {
        return ( fq4.d<NoteEvent> ) noteSubjectProvider.get();
    }

    @Override
    public TabRepository getTabRepository()
    {
        return Objects.requireNonNull( component.getTabRepository(), "Cannot return null from a non-@Nullable component method" );
    }

    public fq4.b<SecondTabPushInfo> getPushInfoSubject()
    {
        return Objects.requireNonNull( component.getPageStateSubject(), "Cannot return null from a non-@Nullable component method" );
    }

    /**
     * Reads the same dependency getter that inject uses for fragmentEventSubject, so both receive
     * whatever getPrefetchSubject returns at the time of their call.
     */
    public fq4.h_2<FeedEvent> getFeedEventSubject()
    {
        return Objects.requireNonNull( component.getPrefetchSubject(), "Cannot return null from a non-@Nullable component method" );
    }

    public fq4.d<Boolean> getBooleanSubject()
    {
        return Objects.requireNonNull( component.getFlagSubject(), "Cannot return null from a non-@Nullable component method" );
    }

    public fq4.d<SnapRvSlideHelper.SlideEvent> getSnapSlideSubject()
    {
        return Objects.requireNonNull( component.getSnapRvSlideHelperSubject(), "Cannot return null from a non-@Nullable component method" );
    }

    @Override
    public NoteRepository getNoteRepository()
    {
        return Objects.requireNonNull( module.detailFeedRepository, "Cannot return null from a non-@Nullable component method" );
    }

    @Override
    public fq4.d<PreLoadState> getPreLoadEvents()
    {
        // This is the same preLoadStore field that inject places in the controller's
        // videoTabPreRenderSubject.
        return Objects.requireNonNull( module.preLoadStore, "Cannot return null from a non-@Nullable component method" );
    }

    /**
     * The first call to any provider here creates its cached object, so getters called later hand
     * out the same presenter, context wrapper and fq4 instances that the controller holds.
     * Injecting a second controller gives it those same instances too.
     */
    public void inject( final VideoTabController controller )
    {
        final VideoTabController videoTabController = ( VideoTabController ) controller;
        videoTabController.presenter = ( VideoTabPresenter ) presenterProvider.get();
        videoTabController.contextWrapper = ( ContextWrapper ) contextWrapperProvider.get();
        // Unlike the provider-backed fields, this value and videoTabPreRenderSubject are fetched
        // fresh and null-checked on every inject.
        videoTabController.fragmentEventSubject = Objects.requireNonNull( component.getPrefetchSubject(), "Cannot return null from a non-@Nullable component method" );
        videoTabController.bindSubject = ( fq4.d<kotlin.Unit> ) feedSubjectProvider.get();
        videoTabController.drawerLayoutPublishSubject = ( fq4.d<PageEvent> ) subjectProvider.get();
        videoTabController.enableSwipeRefreshSubject = ( fq4.d<NoteEvent> ) noteSubjectProvider.get();
        videoTabController.volumeTipShowSubject = ( fq4.b<VolumeTipEvent> ) relaySubjectProvider.get();
        videoTabController.videoTabPreRenderSubject = Objects.requireNonNull( module.preLoadStore, "Cannot return null from a non-@Nullable component method" );
    }

    /**
     * Comes from subjectProvider, so it is the same object as the controller's
     * drawerLayoutPublishSubject.
     */
    public fq4.d<PageEvent> getLifecycleSubject()
    {
        return ( fq4.d<PageEvent> ) subjectProvider.get();
    }

    public NoteDetailTracker getNoteDetailTracker()
    {
        return Objects.requireNonNull( module.noteDetailTracker, "Cannot return null from a non-@Nullable component method" );
    }

    @Override
    public subjects.ObservableSubject<VolumeTipEvent> getVolumeState()
    {
        // Comes from relaySubjectProvider, so it is the same object that inject places in
        // volumeTipShowSubject.
        return ( subjects.ObservableSubject<VolumeTipEvent> ) relaySubjectProvider.get();
    }

    @Override
    public ContextWrapper provideContextWrapper()
    {
        // Returns the same cached instance that inject assigns to the controller's contextWrapper.
        return ( ContextWrapper ) contextWrapperProvider.get();
    }

    /**
     * actionSubjectProvider is built over FeedSubjectProvider, so this returns that provider's
     * single cached fq4.d.
     */
    public gp4.s_2<ActionEvent> getActionSubject() {
        return ( gp4.s_2<ActionEvent> ) actionSubjectProvider.get();
    }

    /**
     * commentSubjectProvider is built over RefreshSubjectProvider, so each call returns the one
     * fq4.d created on the first request.
     */
    public gp4.s_2<CommentEvent> getCommentSubject()
    {
        return ( gp4.s_2<CommentEvent> ) commentSubjectProvider.get();
    }

    /**
     * likeSubjectProvider is built over LikeSubjectProvider, so every call returns the same
     * instance.
     */
    public fq4.d<RefreshEvent> getNoteSubject()
    {
        return ( fq4.d<RefreshEvent> ) likeSubjectProvider.get();
    }

    /**
     * Comes from feedSubjectProvider, so it is the same object as the controller's bindSubject.
     */
    public fq4.d<kotlin.Unit> getRefreshSubject()
    {
        return ( fq4.d<kotlin.Unit> ) feedSubjectProvider.get();
    }

    @Override
    public PageIntent getPageIntent()
    {
        // While the holder's pageIntent is null, each call throws and nothing is cached. The first
        // non-null value read is then returned for the life of this component.
        return ( PageIntent ) callbackProvider.get();
    }

    @Override
    public DetailDataSource getDetailDataSource()
    {
        // No null check here, unlike the other data-source getters.
        return this.module;
    }

    public TrackDataHelper provideTrackDataHelper()
    {
        return Objects.requireNonNull( module.trackDataHelper, "Cannot return null from a non-@Nullable component method" );
    }

    /**
     * DoubleCheck.provider does not call get, and the providers shown only store the holder in
     * their constructors. So holder fields such as containerView and pageIntent are read at first
     * request, not here.
     */
    public DetailComponent(
        final VideoTabContainerController.ContainerHolder module,
        final VideoTabContainerController.Dependency component,
        final DetailDataSource dataSource )
    {
        super();
        this.component = component;
        this.module = dataSource;
        presenterProvider = DoubleCheck.provider( new DetailPresenterProvider( module ) );
        contextWrapperProvider = DoubleCheck.provider( new VideoPlayerProvider( module ) );
        feedSubjectProvider = DoubleCheck.provider( new NoteSubjectProvider( module ) );
        subjectProvider = DoubleCheck.provider( new ReplaySubjectProvider( module ) );
        noteSubjectProvider = DoubleCheck.provider( new CommentSubjectProvider( module ) );
        relaySubjectProvider = DoubleCheck.provider( new RelaySubjectProvider( module ) );
        likeSubjectProvider = DoubleCheck.provider( new LikeSubjectProvider( module ) );
        callbackProvider = DoubleCheck.provider( new CallbackProvider( module ) );
        actionSubjectProvider = DoubleCheck.provider( new FeedSubjectProvider( module ) );
        commentSubjectProvider = DoubleCheck.provider( new RefreshSubjectProvider( module ) );
        stateSubjectProvider = DoubleCheck.provider( new StateSubjectProvider( module ) );
    }

    public static final class Builder
    {
        public VideoTabContainerController.ContainerHolder module;
        public VideoTabContainerController.Dependency component;
        public DetailDataSource dataSource;
    }
}
