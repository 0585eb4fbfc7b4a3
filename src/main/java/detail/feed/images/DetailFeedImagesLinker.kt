/*
 * Builds and wires the child components of a note detail item whose root is a
 * DetailFeedImagesItemParentView, each of them built against the mainContent ConstraintLayout. The
 * constructor creates the back, share, gallery, user info, follow, note content, like, collect,
 * comment and comment input children at once and keeps the others behind Lazy values that are
 * built only on first read. onAttach then picks which children to attach and how to lay them out,
 * branching on isVideoFeed (the controller's compact mode) and on teenagers mode. Later callers
 * add optional parts through attachRelatedOnce, the getters and the lazy illegal bar.
 */
package detail.feed.images

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import audience.AudienceBuilder
import audience.AudienceController
import bottombar.BottomBarBuilder
import bottombar.BottomBarController
import bottomline.VideoBottomLineBuilder
import bottomline.VideoBottomLineComponentImpl
import bottomline.VideoBottomLineController
import bottomline.VideoBottomLineInteractor
import bottomline.VideoBottomLineView
import detail.feed.collect.CollectBtnBuilder
import detail.feed.collect.CollectBtnLinker
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.images.DetailFeedImagesItemParentView
import com.xingin.matrix.detail.item.images.gallery.DetailFeedImagesGalleryView
import com.xingin.matrix.detail.item.video.content.VideoNoteContentView
import com.xingin.utils.XYUtilsCenter
import com.xingin.utils.core.ScreenUtils
import commentbtn.CommentBtnBuilder
import commentbtn.CommentBtnLinker
import commentinput.CommentInputBuilder
import commentinput.CommentInputLinker
import componentcheck.BuilderChecks
import displayutils.DisplayHelper
import engagebar.EngageBarBuilder
import engagebar.EngageBarController
import detail.feed.images.ImagesItemBuilder.ImagesItemParent as ComponentContract
import feedlayout.Logger
import followanim.FollowAnimBuilder
import followanim.FollowAnimLinker
import followbtn.FollowBtnBuilder
import followbtn.FollowLinker
import framework.BaseComponent2
import app.detail.feedcontrol.GalleryBuilder
import app.detail.feedcontrol.GalleryLinker
import app.detail.feedcontrol.ImageGalleryComponentImpl
import app.detail.feedcontrol.ImageGalleryController
import illegalbar.IllegalBarBuilder
import illegalbar.IllegalBarController
import like.LikeBtnBuilder
import like.LikeLinker
import notecontent.NoteContentBuilder
import recommend.RecommendBuilder
import recommend.RecommendController
import related.RelatedBuilder
import related.RelatedController
import app.prirarel.di.ReturnBtnBuilder
import app.prirarel.di.ReturnBtnRouter
import sharebtn.ShareBtnBuilder
import sharebtn.ShareBtnController
import teenagers.TeenagersModeServiceWrap
import detail.userinfo.UserInfoBuilder
import userinfo.UserInfoLinker
import videocontent.VideoNoteContentBuilder
import viewext.hide
import java.util.Objects

class DetailFeedImagesLinker(view: DetailFeedImagesItemParentView, controller: ImagesFeedController, componentContract: ComponentContract) :
    BaseComponent2<DetailFeedImagesItemParentView, ImagesFeedController, DetailFeedImagesLinker, ComponentContract>(view, controller, componentContract) {

    var videoLayoutReady = false
    var layoutInitialized = false

    val returnBtnController: ReturnBtnRouter
    val shareBtnController: ShareBtnController
    val galleryController: GalleryLinker
    val userInfoController: UserInfoLinker
    val followController: FollowLinker
    val followAnimController: FollowAnimLinker
    val noteContentController: BaseComponent2<VideoNoteContentView, *, *, *>
    val likeController: LikeLinker
    val collectController: CollectBtnLinker
    val commentController: CommentBtnLinker
    val commentInputController: CommentInputLinker
    val videoBottomLineController: Lazy<VideoBottomLineController>
    val engageBarController: Lazy<EngageBarController>

    init {
        // The cast throws ClassCastException unless the controller's presenter is a
        // NoteDetailPresenter. The component contract must likewise be an ImagesItemComponent for
        // the track helper binding on the next line.
        val presenter = controller.presenter as NoteDetailPresenter

        (componentContract as ImagesItemComponent).bindTrackHelper(presenter)
        // Each builder receives mainContent as its parent and, where the layout already holds a
        // view for it, that view by id, so the child binds to existing views rather than creating
        // new ones.
        returnBtnController = ReturnBtnBuilder(componentContract).buildView(view.findViewById(R.id.mainContent), view.findViewById(R.id.backButton))
        shareBtnController = ShareBtnBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent), view.findViewById(R.id.shareButton))
        val galleryBuilder = GalleryBuilder(componentContract)
        val galleryParent = view.findViewById<ConstraintLayout>(R.id.mainContent)
        // Reuse the gallery from the layout if present, otherwise let the builder create it
        val galleryView = view.findViewById<DetailFeedImagesGalleryView>(R.id.imageGallery)
            ?: galleryBuilder.createView(galleryParent) as DetailFeedImagesGalleryView
        val imageGalleryController = ImageGalleryController()
        val galleryComponentBuilder = ImageGalleryComponentImpl.Builder()
        val galleryDependency = galleryBuilder.dependency
        // Throws NullPointerException if the gallery builder exposes no dependency, before any
        // gallery component is assembled.
        Objects.requireNonNull(galleryDependency)
        galleryComponentBuilder.parentComponent = galleryDependency
        galleryComponentBuilder.module = GalleryBuilder.GalleryController(galleryView, imageGalleryController, galleryBuilder.dependency)
        BuilderChecks.checkRequirement(galleryComponentBuilder.parentComponent, GalleryBuilder.GalleryDependency::class.java)
        // The gallery component is assembled by hand from the module and parent component. The
        // same gallery view and ImageGalleryController instance are then shared by the module and
        // by the GalleryLinker.
        val galleryComponent = ImageGalleryComponentImpl(galleryComponentBuilder.module, galleryComponentBuilder.parentComponent)
        galleryController = GalleryLinker(galleryView, imageGalleryController, galleryComponent)
        userInfoController = UserInfoBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent), view.findViewById(R.id.userInfoLayout))
        followController = FollowBtnBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent), view.findViewById(R.id.matrixFollowView))
        followAnimController = FollowAnimBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent))
        // Video feeds get the video note content presenter, other feeds the plain one. Both bind
        // to noteContentLayout, and the field's type accepts either.
        noteContentController = if (isVideoFeed()) {
            VideoNoteContentBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent), view.findViewById(R.id.noteContentLayout))
        } else {
            NoteContentBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent), view.findViewById(R.id.noteContentLayout))
        }
        likeController = LikeBtnBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent), view.findViewById(R.id.likeLayout))
        collectController = CollectBtnBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent), view.findViewById(R.id.collectLayout))
        commentController = CommentBtnBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent), view.findViewById(R.id.commentLayout))
        commentInputController = CommentInputBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent), view.findViewById(R.id.inputCommentLy))
        // LazyThreadSafetyMode.NONE adds no locking, so the first read must happen on a single
        // thread. onAttach reads this value only in the video feed path, so other feeds never
        // create the bottom line view.
        videoBottomLineController = lazy(LazyThreadSafetyMode.NONE) {
            val bottomLineBuilder = VideoBottomLineBuilder(componentContract)
            val bottomLineView = bottomLineBuilder.createView(view.findViewById(R.id.mainContent)) as VideoBottomLineView
            val bottomLineInteractor = VideoBottomLineInteractor()
            val bottomLineComponentBuilder = VideoBottomLineComponentImpl.Builder()
            val bottomLineDependency = bottomLineBuilder.dependency
            Objects.requireNonNull(bottomLineDependency)
            bottomLineComponentBuilder.parentComponent = bottomLineDependency
            bottomLineComponentBuilder.module = VideoBottomLineBuilder.Module(bottomLineView, bottomLineInteractor)
            BuilderChecks.checkRequirement(bottomLineComponentBuilder.parentComponent, VideoBottomLineBuilder.ParentComponent::class.java)
            val bottomLineComponent = VideoBottomLineComponentImpl(bottomLineComponentBuilder.module, bottomLineComponentBuilder.parentComponent)
            VideoBottomLineController(bottomLineView, bottomLineInteractor, bottomLineComponent)
        }
        engageBarController = lazy(LazyThreadSafetyMode.NONE) {
            // mainContent is passed both as the parent and as the view the engage bar presenter
            // binds to. The value is forced in every onAttach.
            EngageBarBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent), view.findViewById(R.id.mainContent))
        }
    }

    override fun onAttach() {
        super.onAttach()
        // In video feeds the back button is hidden and never attached. In every other feed it is
        // attached as a child.
        if (isVideoFeed()) {
            returnBtnController.view.hide()
        } else {
            if (isVideoFeed()) {
                (returnBtnController.view.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
            }
            attachChild(returnBtnController)
        }

        // The gallery gets fresh layout params only in video feeds. Width and height are both 0
        // (match constraint), so the view is sized by its anchors and the dimension ratio.
        if (isVideoFeed()) {
            val galleryView = galleryController.view as DetailFeedImagesGalleryView
            val isHasEngageBar = component.feedConfig().hasEngageBar()
            galleryView.layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                topToBottom = R.id.videoFeedStatusBarGuideline
                if (!isHasEngageBar) {
                    val screenHeight = ScreenUtils.getScreenHeight(XYUtilsCenter.getApp()).toFloat()
                    val statusBarHeight = ScreenUtils.getStatusBarHeight(XYUtilsCenter.getApp())
                    // The gallery is anchored to the engage bar guideline only when screen height
                    // divided by navigation plus status bar height is at most 0.5. For example,
                    // 2400 / (130 + 80) ≈ 11.4, so no bottom anchor is set and the height comes
                    // from the ratio alone.
                    if (screenHeight / (DisplayHelper.getNavigationBarHeight() + statusBarHeight) <= 0.5) {
                        bottomToTop = R.id.videoFeedEngageBarTopGuideline
                    }
                } else {
                    bottomToTop = R.id.videoFeedEngageBarTopGuideline
                }
                // With only the top edge anchored, "3:4" makes height equal width × 4 / 3: a 1080
                // px wide gallery is 1440 px tall.
                dimensionRatio = "3:4"
                // Converted with system display metrics and truncated by toInt, so at density 3.0
                // the 80 dp top margin becomes 240 px.
                topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, Resources.getSystem().displayMetrics).toInt()
            }
        }

        attachChild(galleryController)

        // Video feeds hide user info and leave it detached, and the block above the user row is
        // anchored to the top of the note content. Other feeds anchor that block to
        // matrixAvatarSpace and attach user info.
        if (isVideoFeed()) {
            userInfoController.view.hide()
            val aboveUserLayout = view.findViewById<LinearLayout>(R.id.aboveUserLayout)
            setConstraintBottomToTop(aboveUserLayout, R.id.noteContentLayout)
        } else {
            if (isVideoFeed()) {
                userInfoController.view.setLayoutParams(Logger.userInfoParams())
                userInfoController.view.applyVideoFeedStyle()
                val aboveUserLayout = view.findViewById<LinearLayout>(R.id.aboveUserLayout)
                setConstraintBottomToTop(aboveUserLayout, R.id.noteContentLayout)
            } else {
                val aboveUserLayout = view.findViewById<LinearLayout>(R.id.aboveUserLayout)
                setConstraintBottomToTop(aboveUserLayout, R.id.matrixAvatarSpace)
            }
            attachChild(userInfoController)
        }

        // These three are attached in every mode.
        attachChild(noteContentController)
        attachChild(engageBarController.value)
        attachChild(likeController)

        // In teenagers mode the share and follow views are hidden and the collect and comment
        // widths are set to 0 px. Share, follow, collect, comment, comment input and the bottom
        // line are then left unattached.
        if (TeenagersModeServiceWrap.isTeenagersMode()) {
            view.findViewById<View>(R.id.shareButton).hide()
            view.findViewById<View>(R.id.matrixFollowView).hide()
            view.findViewById<View>(R.id.collectLayout).layoutParams.width = 0
            view.findViewById<View>(R.id.commentLayout).layoutParams.width = 0
        } else {
            if (isVideoFeed()) {
                shareBtnController.hide()
                shareBtnController.view.setLayoutParams(Logger.shareBtnParams())
            }
            attachChild(shareBtnController)
            // Outside compact mode the plain follow button is attached.
            if (controller.isCompactMode()) {
                if (!isVideoFeed()) {
                    if (view.indexOfChild(followAnimController.view) == -1) {
                        view.findViewById<ConstraintLayout>(R.id.mainContent).addView(
                            followAnimController.view,
                            view.findViewById<ConstraintLayout>(R.id.mainContent).indexOfChild(view.findViewById<View>(R.id.matrixFollowView)) + 1,
                            Logger.followParams()
                        )
                    }
                    attachChild(followAnimController)
                }
            } else {
                attachChild(followController)
            }
            attachChild(collectController)
            attachChild(commentController)
            if (isVideoFeed()) {
                commentInputController.view.applyVideoFeedStyle()
            }
            attachChild(commentInputController)
            if (isVideoFeed()) {
                // The progress line spans the parent width minus 15 dp on each side and is 3 dp
                // tall, with its bottom on the engage bar guideline. At density 2.75, 3 dp gives
                // 8.25, truncated to 8 px.
                view.findViewById<ConstraintLayout>(R.id.mainContent).addView(
                    videoBottomLineController.value.view,
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).toInt()
                    ).apply {
                        startToStart = ConstraintSet.PARENT_ID
                        endToEnd = ConstraintSet.PARENT_ID
                        bottomToTop = R.id.videoFeedEngageBarTopGuideline
                        marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt()
                        marginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt()
                    }
                )
                attachChild(videoBottomLineController.value)
            }
        }
    }

    var relatedAttached = false
    var recommendShown = false
    var audienceShown = false
    var illegalInfoInserted = false

    /**
     * The flag keeps repeated calls from attaching the related component more than once. The first
     * call also builds it through the lazy value.
     */
    fun attachRelatedOnce() {
        if (!relatedAttached) {
            attachChild(relatedController.value)
            relatedAttached = true
        }
    }

    /**
     * Built only when attachRelatedOnce first reads it.
     */
    val relatedController: Lazy<RelatedController> = lazy(LazyThreadSafetyMode.NONE) {
        RelatedBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent))
    }

    val audienceController: Lazy<AudienceController> = lazy(LazyThreadSafetyMode.NONE) {
        AudienceBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent))
    }

    /**
     * On first read this inflates the illegal info layout without attaching it, then inserts it
     * into mainContent at the current index of the note content. That places the layout just
     * before the note content in child order; if the note content is missing, index -1 appends it
     * at the end. The note content's bottom is then re-anchored to the top of
     * videoIllegalInfoLayout, so the new bar sits beneath it.
     */
    val illegalBarController: Lazy<IllegalBarController> = lazy(LazyThreadSafetyMode.NONE) {
        // Inflate the illegal info bar below the note content the first time it is needed
        if (!illegalInfoInserted) {
            val index = view.findViewById<ConstraintLayout>(R.id.mainContent)
                .indexOfChild(view.findViewById<VideoNoteContentView>(R.id.noteContentLayout))
            val illegalInfoView = LayoutInflater.from(view.context)
                .inflate(R.layout.matrix_video_feed_item_illegal_info_layout, view, false)
            view.findViewById<ConstraintLayout>(R.id.mainContent).addView(
                illegalInfoView,
                index,
                Logger.underContentParams(R.id.underContentLayout, false)
            )
            val videoIllegalInfoLayout = R.id.videoIllegalInfoLayout
            setConstraintBottomToTop(view.findViewById<VideoNoteContentView>(R.id.noteContentLayout), videoIllegalInfoLayout)
            illegalInfoInserted = true
        }
        // Runs after the insertion above, so findViewById can find videoIllegalInfoLayout for the
        // presenter to bind to.
        IllegalBarBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent), view.findViewById(R.id.videoIllegalInfoLayout))
    }

    /**
     * Like audience and bottom bar, this is built lazily with only mainContent as parent. No code
     * in this class attaches it.
     */
    val recommendController: Lazy<RecommendController> = lazy(LazyThreadSafetyMode.NONE) {
        RecommendBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent))
    }

    val bottomBarController: Lazy<BottomBarController> = lazy(LazyThreadSafetyMode.NONE) {
        BottomBarBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent))
    }

    // The view must sit in a ConstraintLayout; anchors its bottom to the top of the given view id
    fun setConstraintBottomToTop(view: View, layoutId: Int) {
        (view.layoutParams as ConstraintLayout.LayoutParams).bottomToTop = layoutId
    }

    /**
     * Reading this forces the recommend controller to be built but does not attach it.
     */
    fun getRecommendController(): RecommendController = recommendController.value

    /**
     * Builds the audience controller on first call, without attaching it.
     */
    fun getAudienceController(): AudienceController = audienceController.value

    /**
     * Returns the controller's compact mode flag. Every video-specific branch in this class keys
     * off this value, so changing it changes the whole layout.
     */
    fun isVideoFeed(): Boolean {
        return controller.isCompactMode()
    }
}
