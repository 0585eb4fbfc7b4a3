package detail.feed.images

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import detail.feed.collect.CollectBtnBuilder
import detail.feed.collect.CollectBtnLinker
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.images.DetailFeedImagesItemParentView
import com.xingin.matrix.detail.item.images.gallery.DetailFeedImagesGalleryView
import componentcheck.BuilderChecks
import detail.feed.images.ImagesItemBuilder.ImagesItemParent as ComponentContract
import engagebar.EngageBarBuilder
import engagebar.EngageBarController
import feedlayout.Logger
import com.xingin.matrix.detail.item.video.content.VideoNoteContentView
import notecontent.NoteContentBuilder
import videocontent.VideoNoteContentBuilder
import framework.BaseComponent2
import app.detail.feedcontrol.GalleryBuilder
import app.detail.feedcontrol.GalleryLinker
import app.detail.feedcontrol.ImageGalleryComponentImpl
import app.detail.feedcontrol.ImageGalleryController
import app.prirarel.di.ReturnBtnBuilder
import app.prirarel.di.ReturnBtnRouter
import teenagers.TeenagersModeServiceWrap
import detail.userinfo.UserInfoBuilder
import userinfo.UserInfoLinker
import viewext.hide
import java.util.Objects

class DetailFeedImagesLinker(view: DetailFeedImagesItemParentView, controller: ImagesFeedController, componentContract: ComponentContract) :
    BaseComponent2<DetailFeedImagesItemParentView, ImagesFeedController, DetailFeedImagesLinker, ComponentContract>(view, controller, componentContract) {

    val returnBtnController: ReturnBtnRouter
    val galleryController: GalleryLinker
    val userInfoController: UserInfoLinker
    val collectController: CollectBtnLinker
    val noteContentController: BaseComponent2<VideoNoteContentView, *, *, *>
    val engageBarController: Lazy<EngageBarController>

    init {
        // Throws ClassCastException unless the controller's presenter is a NoteDetailPresenter.
        val presenter = controller.presenter as NoteDetailPresenter

        (componentContract as ImagesItemComponent).bindTrackHelper(presenter)
        returnBtnController = ReturnBtnBuilder(componentContract).buildView(view.findViewById(R.id.mainContent), view.findViewById(R.id.backButton))
        val galleryBuilder = GalleryBuilder(componentContract)
        val galleryParent = view.findViewById<ConstraintLayout>(R.id.mainContent)
        // Reuse the gallery from the layout if present, otherwise let the builder create it
        val galleryView = view.findViewById<DetailFeedImagesGalleryView>(R.id.imageGallery)
            ?: galleryBuilder.createView(galleryParent) as DetailFeedImagesGalleryView
        val imageGalleryController = ImageGalleryController()
        val galleryComponentBuilder = ImageGalleryComponentImpl.Builder()
        val galleryDependency = galleryBuilder.dependency
        // Throws NullPointerException when the builder exposes no dependency, before any component
        // is built.
        Objects.requireNonNull(galleryDependency)
        galleryComponentBuilder.parentComponent = galleryDependency
        galleryComponentBuilder.module = GalleryBuilder.GalleryController(galleryView, imageGalleryController, galleryBuilder.dependency)
        BuilderChecks.checkRequirement(galleryComponentBuilder.parentComponent, GalleryBuilder.GalleryDependency::class.java)
        val galleryComponent = ImageGalleryComponentImpl(galleryComponentBuilder.module, galleryComponentBuilder.parentComponent)
        galleryController = GalleryLinker(galleryView, imageGalleryController, galleryComponent)
        userInfoController = UserInfoBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent), view.findViewById(R.id.userInfoLayout))
        collectController = CollectBtnBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent), view.findViewById(R.id.collectLayout))
        // Both builders return a component over VideoNoteContentView, so the field type holds
        // either branch.
        noteContentController = if (isVideoFeed()) {
            VideoNoteContentBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent), view.findViewById(R.id.noteContentLayout))
        } else {
            NoteContentBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent), view.findViewById(R.id.noteContentLayout))
        }
        engageBarController = lazy(LazyThreadSafetyMode.NONE) {
            // mainContent is passed as both the parent and the bar's view.
            EngageBarBuilder(componentContract).buildPresenter(view.findViewById(R.id.mainContent), view.findViewById(R.id.mainContent))
        }
    }

    override fun onAttach() {
        super.onAttach()
        if (isVideoFeed()) {
            // In the video feed the return button is hidden and never attached.
            returnBtnController.view.hide()
        } else {
            if (isVideoFeed()) {
                (returnBtnController.view.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
            }
            attachChild(returnBtnController)
        }

        attachChild(galleryController)

        if (isVideoFeed()) {
            // User info is hidden and not attached. The layout above it is anchored to note
            // content instead of the avatar space.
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

        attachChild(noteContentController)
        // Reading value here builds the engage bar on every attach, so its laziness only defers
        // creation from init to onAttach.
        attachChild(engageBarController.value)

        // In teenagers mode share, follow, collect, comment and comment input are never attached.
        // Collect and comment are zero-width rather than hidden.
        if (TeenagersModeServiceWrap.isTeenagersMode()) {
            view.findViewById<View>(R.id.shareButton).hide()
            view.findViewById<View>(R.id.matrixFollowView).hide()
            view.findViewById<View>(R.id.collectLayout).layoutParams.width = 0
            view.findViewById<View>(R.id.commentLayout).layoutParams.width = 0
        } else {
            attachChild(collectController)
        }
    }

    // The view must sit in a ConstraintLayout; anchors its bottom to the top of the given view id
    fun setConstraintBottomToTop(view: View, layoutId: Int) {
        (view.layoutParams as ConstraintLayout.LayoutParams).bottomToTop = layoutId
    }

    /**
     * Video feed is defined as compact mode, so every compact-mode check in this class is the same
     * test as this one.
     */
    fun isVideoFeed(): Boolean {
        return controller.pageIntentImpl.isCompactMode()
    }
}
