/*
 * Builds the images feed item. inflateView inflates the item layout and paints it black when the
 * activity provider asks for a dark background. ImagesItemDependency lists what the host supplies.
 * ImagesItemParent is the component contract that extends the dependency interfaces of the many
 * child builders. ImagesItemViewScope holds the per-item view, the controller, the host
 * dependency, the update and lifecycle streams and a set of subjects created for that item.
 */
package detail.feed.images

import activityprovider.ActivityProvider
import animationevent.AnimationEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.prirarel.di.ReturnBtnBuilder
import arch.BaseBuilder2
import arch.BaseComponent
import arch.BaseRouter
import app.notedetail.comment.CommentBtnBuilder
import audience.AudienceBuilder
import bottombar.BottomBarBuilder
import bottomline.VideoBottomLineBuilder
import autoplay.AutoPlayEvent
import detail.feed.collect.CollectBtnBuilder
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.images.DetailFeedImagesItemParentView
import com.xingin.matrix.detail.repository.DetailFeedRepository
import com.xingin.xhstheme.R as ThemeR
import commentinput.CommentInputBuilder
import commentrelay.CommentRelay
import commentrepo.CommentRepository
import contextwrapper.ContextWrapper
import detaillog.DetailLogger
import app.inject.engagebar.EngageBarBuilder
import feedaction.FeedAction
import feedback.FeedbackBuilder
import feeddata.FeedFavor
import feeddata.NoteSource
import followanim.FollowAnimBuilder
import followbtn.FollowBtnBuilder
import app.detail.feedcontrol.GalleryBuilder
import app.matrix.itemlinker.ItemBuilder
import app.detail.topbar.TopBarBuilder
import imagecounter.ImageCounterBuilder
import imageevent.GalleryEvent
import imagerepo.ImageRepository
import illegalbar.IllegalBarBuilder
import imagetoggle.ImageToggleAction
import indicator.IndicatorEvent
import player.progress.ShowOrHideIndicator
import itemevent.ItemEvent
import itemstate.AccountState
import itemstate.VideoState
import like.LikeBuilder
import likerepo.LikeRepository
import listitem.ItemLifecycleEvent
import longpress.LongPressAction
import music.MusicBuilder
import notecontent.NoteContentBuilder
import noterepo.FollowRepository
import noterepo.NoteRepository
import notereport.NoteActionReporter
import playerstate.PlayerState
import playevent.PlayEvent
import poi.PoiBuilder
import privacy.PrivacyBuilder
import recommend.RecommendBuilder
import related.RelatedBuilder
import progressbar.ProgressBarBuilder
import relatednotes.RelatedNotesBuilder
import routerevent.RouterEvent
import screen.ScreenChangeListener
import screenchange.ScreenChangeEvent
import screenchangebtn.ScreenChangeBtnBuilder
import sharebtn.ShareBtnBuilder
import tagmarks.TagMarksBuilder
import tagtrack.TagTrackRequest
import themeres.ThemeResources
import titlebar.TitleBarBuilder
import trackdata.TrackDataHelper
import detail.userinfo.UserInfoBuilder
import videoplayer.VideoController

class ImagesItemBuilder constructor(dependency: ImagesItemDependency) :
    BaseBuilder2<DetailFeedImagesItemParentView, DetailFeedImagesLinker, ImagesItemBuilder.ImagesItemDependency>(
        dependency
    ) {
    override fun inflateView(
        inflater: LayoutInflater,
        parentViewGroup: ViewGroup
    ): DetailFeedImagesItemParentView {
        // attachToRoot is false, so the parent only supplies layout params and the view is
        // returned unattached.
        val inflate = inflater.inflate(R.layout.matrix_detail_feed_images_item, parentViewGroup, false)
        // Throws ClassCastException if the root of the layout is not a
        // DetailFeedImagesItemParentView.
        val view = inflate as DetailFeedImagesItemParentView
        // dependency!! throws when the builder has no dependency. Without a dark background, the
        // layout's own background is kept.
        if (dependency!!.provideActivityProvider().useDarkBackground()) {
            view.background = ThemeResources.getColorDrawable(ThemeR.color.xhsTheme_colorBlack)
        }
        return view
    }

    /**
     * Component contract for the item. Because it extends the dependency interfaces of the
     * gallery, engage bar, return button and the other child builders, one component object
     * satisfies each of them. For ReturnBtnDependency it must supply a non-null
     * ScreenChangeListener, even though ImagesItemDependency only offers a nullable one.
     */
    interface ImagesItemParent :
        BaseComponent<ImagesFeedController>, GalleryBuilder.GalleryDependency,
        EngageBarBuilder.EngageBarDependency,
        NoteContentBuilder.NoteContentDependency,
        FollowBtnBuilder.FollowBtnDependency,
        ShareBtnBuilder.ShareBtnDependency,
        TagMarksBuilder.TagMarksDependency,
        ProgressBarBuilder.ProgressBarDependency,
        TitleBarBuilder.TitleBarDependency,
        UserInfoBuilder.UserInfoDependency,
        ReturnBtnBuilder.ReturnBtnDependency,
        PrivacyBuilder.PrivacyDependency,
        MusicBuilder.MusicDependency, PoiBuilder.PoiDependency, RelatedNotesBuilder.RelatedNotesDependency,
        CollectBtnBuilder.Dependency, FeedbackBuilder.FeedbackDependency,
        ScreenChangeBtnBuilder.ScreenChangeBtnDependency,
        TopBarBuilder.TopBarDependency, CommentInputBuilder.CommentInputDependency,
        ItemBuilder.ItemDependency, FollowAnimBuilder.FollowAnimDependency, LikeBuilder.LikeDeps,
        CommentBtnBuilder.CommentBtnDependency, VideoBottomLineBuilder.ParentComponent, AudienceBuilder.AudienceDependency,
        IllegalBarBuilder.IllegalBarDependency, RecommendBuilder.RecommendDependency, BottomBarBuilder.BottomBarDependency,
        RelatedBuilder.RelatedDependency,
        ImageCounterBuilder.ImageCounterDependency
    {
        /** How the page lays out the item. */
        fun feedConfig(): FeedConfig
    }

    /**
     * Per-item scope: a BaseRouter over the item view and its controller. It also keeps the host
     * dependency and two streams: updates as a Triple of an Int supplier, the NoteFeed and a
     * payload, and lifecycle events paired with an optional Int.
     */
    class ImagesItemViewScope constructor(
        view: DetailFeedImagesItemParentView,
        controller: ImagesFeedController,
        val dependency: ImagesItemDependency,
        val updateObservable: gp4.s_2<Triple<() -> Int, NoteFeed, Any>>,
        val lifecycleObservable: gp4.s_2<Pair<ItemLifecycleEvent, Int?>>
    ) : BaseRouter<DetailFeedImagesItemParentView, ImagesFeedController>(view, controller) {
        /**
         * Each subject below is created once per scope instance, so separate items do not share
         * them. alphaSubject and autoPlaySubject come from fq4.d; the others come from fq4.b.
         */
        val actionSubject = fq4.b<CommentRelay>()
        val focusSubject = fq4.b<Any>()
        val alphaSubject = fq4.d<Float>()
        val expandSubject = fq4.b<Any>()
        val imageToggleSubject = fq4.b<ImageToggleAction>()
        val screenChangeSubject = fq4.b<ScreenChangeEvent>()
        val tagTrackerRequest = fq4.b<TagTrackRequest>()
        val tagHeaderShown = fq4.b<Any>()
        val longPressSubject = fq4.b<LongPressAction>()
        val autoPlaySubject = fq4.d<AutoPlayEvent>()

        init {
            // These subjects are created but not kept.
            fq4.b<Any>()
            fq4.b<Any>()
            fq4.b<Any>()
            fq4.b<Any>()
        }
    }

    /**
     * What the host must provide. The providers with nullable return types (adapter, screen change
     * listener, indicator subject, play events, player state, router events and video controller)
     * may return null, so callers must check them before use.
     */
    interface ImagesItemDependency {
        /**
         * inflateView reads this to decide whether to apply the dark background.
         */
        fun provideActivityProvider(): ActivityProvider
        fun provideAdapter(): MultiTypeAdapter?
        fun provideContextWrapper(): ContextWrapper
        fun provideTrackDataHelper(): TrackDataHelper
        fun provideScreenChangeListener(): ScreenChangeListener?
        fun accountState(): gp4.z<AccountState>
        fun actionEvents(): fq4.d<ItemEvent>
        fun animationEvents(): fq4.d<AnimationEvent>
        fun commentRepository(): CommentRepository
        fun detailLogger(): DetailLogger
        fun feedAction(): FeedAction
        fun feedFavor(): FeedFavor
        fun feedRepository(): DetailFeedRepository
        fun followRepository(): FollowRepository
        fun imageRepository(): ImageRepository
        fun indicatorEvents(): fq4.d<IndicatorEvent>
        fun indicatorSubject(): fq4.d<ShowOrHideIndicator>?
        fun likeRepository(): LikeRepository
        fun noteDetailTracker(): NoteActionReporter
        fun noteFeedEvents(): fq4.d<GalleryEvent>
        fun noteRepository(): NoteRepository
        fun noteSource(): NoteSource
        fun playEvents(): fq4.b<PlayEvent>?
        fun playerState(): gp4.s_2<PlayerState>?
        fun routerEvents(): fq4.b<RouterEvent>?
        fun videoController(): VideoController?
        fun videoState(): gp4.z<VideoState>
    }
}
