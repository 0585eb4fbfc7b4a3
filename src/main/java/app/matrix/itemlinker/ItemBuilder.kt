package app.matrix.itemlinker

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.belvavan.BelvaVanStub
import app.belvavan.controller.AsyncBelvaVanItemBuilder
import app.detail.feedcontrol.ImageGalleryComponentImpl
import apmtrack.NoteRouteHelper
import args.ArgumentsHolder
import browser.BrowserConfig
import com.xingin.foundation.framework.v2.BaseBuilder
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseRouter
import events.NoteDetailEvent
import gallerychild.GalleryChildBuilder
import gp4.s_2
import imageoverlay.ImageOverlayBuilder
import itemaction.ItemAction
import itembinder.LifecycleEvent
import itembinder.RowLinkerBuilder
import leadinfo.LeadInfoModel
import noteaction.NoteAction
import notedata.NoteFeedSource
import notedetail.ActivityRouter
import photonoteitem.BelvaVanItemData
import trackdata.TrackDataHelper
import wrapper.ContextWrapper

/**
 * Builds the photo pages of an image note's gallery: each page is a BelvaVanItemRouter unit over
 * an empty frame, which its controller fills with the photo on the first bind. The pages' parent
 * is the gallery's own parent, the image-note item.
 */
class ItemBuilder(dependency: GalleryChildBuilder.ParentComponent) :
    BaseBuilder<BelvaVanItemRouter, GalleryChildBuilder.ParentComponent>(dependency), RowLinkerBuilder<BelvaVanItemRouter, BelvaVanItemData> {

    @Suppress("UNCHECKED_CAST")
    override fun createLinker(
        parent: ViewGroup,
        updateDataPublishSubject: fq4.b<Triple<() -> Int, BelvaVanItemData, Any?>>,
        lifecycleChangePublishSubject: fq4.b<Pair<LifecycleEvent, Int>>
    ): BelvaVanItemRouter {
        val view = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
        }
        val controller = BelvaVanItemController()
        val scope = ItemScope(view, controller, updateDataPublishSubject, lifecycleChangePublishSubject)
        val itemParent = (dependency as ImageGalleryComponentImpl).parent as ItemDependency
        return BelvaVanItemRouter(view, controller, ImageGalleryComponent(scope, itemParent),
            updateDataPublishSubject as s_2<Triple<() -> Int, BelvaVanItemData, Any>>)
    }

    /** What the pages take from the image-note item. */
    interface ItemDependency {
        fun provideContextWrapper(): ContextWrapper
        fun provideTrackDataHelper(): TrackDataHelper
        fun imageGalleryActionSubject(): fq4.d<Any>
        /** The note on screen. */
        fun getItemDataHelper(): NoteFeedSource
        fun getArguments(): ArgumentsHolder
        fun getImageRepository(): BrowserConfig
        fun getTrackingRecorder(): NoteRouteHelper
        /** The gallery list's scroll states, and the page it is on. */
        fun getPositionStream(): s_2<Int>
        fun getIndexSubject(): fq4.h_2<Int>
        fun getActionObservable(): fq4.e<Any>
        fun getFollowSubject(): fq4.b<LeadInfoModel>
        fun getImageActionSubject(): fq4.d<NoteAction>
        fun getVisibilityObservable(): gp4.z<Boolean>
        fun getTrackRouter(): ActivityRouter
        fun getCommentSubject(): fq4.h_2<NoteDetailEvent>
        fun getStatusPairStream(): gp4.z<Pair<ItemAction, Int>>
        fun getCountPairStream(): s_2<Pair<ItemAction, Int>>
        fun getScrollDataProvider(): adapter.AdapterHelper
    }

    /** A page's component: it injects the page's controller and is the photo child's parent. */
    interface ItemComponent : BaseComponent<BelvaVanItemController>, AsyncBelvaVanItemBuilder.Dependency, ImageOverlayBuilder.ParentComponent {
        fun getTracker(): NoteRouteHelper
        fun getBelvaVanSubject(): fq4.d<BelvaVanStub>

        override fun getRouteHelper(): NoteRouteHelper = getTracker()
        override fun noteUpdates(): fq4.d<BelvaVanStub> = getBelvaVanSubject()
    }

    /** A page's view and controller, with the page's update and lifecycle streams. */
    class ItemScope(
        view: FrameLayout,
        controller: BelvaVanItemController,
        @JvmField val updateObservable: s_2<Triple<() -> Int, BelvaVanItemData, Any?>>,
        @JvmField val lifecycleObservable: s_2<Pair<LifecycleEvent, Int>>
    ) : BaseRouter<FrameLayout, BelvaVanItemController>(view, controller)
}
