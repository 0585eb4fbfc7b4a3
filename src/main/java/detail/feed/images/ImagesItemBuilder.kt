package detail.feed.images

import activityprovider.ActivityProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.prirarel.di.ReturnBtnBuilder
import arch.BaseBuilder2
import arch.BaseComponent
import arch.BaseRouter
import app.detail.feedcontrol.GalleryBuilder
import app.matrix.itemlinker.ItemBuilder
import detail.feed.collect.CollectBtnBuilder
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.notedetail.CaldaLix
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.images.DetailFeedImagesItemParentView
import com.xingin.matrix.detail.repository.DetailFeedRepository
import com.xingin.xhstheme.R as ThemeR
import contextwrapper.ContextWrapper
import listitem.ItemLifecycleEvent
import screen.ScreenChangeListener
import themeres.ThemeResources
import trackdata.TrackDataHelper
import detail.userinfo.UserInfoBuilder
import app.inject.engagebar.EngageBarBuilder
import notecontent.NoteContentBuilder

/**
 * Builds one image note item from matrix_detail_feed_images_item.
 */
class ImagesItemBuilder constructor(dependency: ImagesItemDependency) :
    BaseBuilder2<DetailFeedImagesItemParentView, DetailFeedImagesLinker, ImagesItemBuilder.ImagesItemDependency>(
        dependency
    ) {
    override fun inflateView(
        inflater: LayoutInflater,
        parentViewGroup: ViewGroup
    ): DetailFeedImagesItemParentView {
        // attachToRoot is false, so the parent adds the view itself. The cast throws if the layout
        // root is not a DetailFeedImagesItemParentView.
        val inflate = inflater.inflate(R.layout.matrix_detail_feed_images_item, parentViewGroup, false)
        val view = inflate as DetailFeedImagesItemParentView
        // Throws if the builder has no dependency. The layout's background is replaced only when
        // the provider asks for a dark background.
        if (dependency!!.provideActivityProvider().useDarkBackground()) {
            view.background = ThemeResources.getColorDrawable(ThemeR.color.xhsTheme_colorBlack)
        }
        return view
    }

    /**
     * Extends the dependency of every child builder, so one component can serve all sub-units of
     * the item. Adding a child unit means adding its dependency here.
     */
    interface ImagesItemParent :
        BaseComponent<ImagesFeedController>, GalleryBuilder.GalleryDependency, ItemBuilder.ItemDependency,
        EngageBarBuilder.EngageBarDependency,
        NoteContentBuilder.NoteContentDependency,
        UserInfoBuilder.UserInfoDependency,
        ReturnBtnBuilder.ReturnBtnDependency,
        CollectBtnBuilder.Dependency

    /**
     * Each scope creates its own subjects, so every item gets fresh instances shared only between
     * its controller and its child units.
     */
    class ImagesItemViewScope constructor(
        view: DetailFeedImagesItemParentView,
        controller: ImagesFeedController,
        val dependency: ImagesItemDependency,
        val updateObservable: gp4.s_2<Triple<() -> Int, CaldaLix, Any>>,
        val lifecycleObservable: gp4.s_2<Pair<ItemLifecycleEvent, Int?>>
    ) : BaseRouter<DetailFeedImagesItemParentView, ImagesFeedController>(view, controller) {
        val focusSubject = fq4.b<Any>()
        val alphaSubject = fq4.d<Float>()
        val expandSubject = fq4.b<Any>()
        val tagHeaderShown = fq4.b<Any>()

        init {
            // These subjects are created but not kept.
            fq4.b<Any>()
            fq4.b<Any>()
            fq4.b<Any>()
            fq4.b<Any>()
        }
    }

    /**
     * Providers with nullable return types may return null, and the code that uses them must
     * handle that.
     */
    interface ImagesItemDependency {
        fun provideActivityProvider(): ActivityProvider
        fun provideAdapter(): MultiTypeAdapter?
        fun provideContextWrapper(): ContextWrapper
        fun provideTrackDataHelper(): TrackDataHelper
        fun provideScreenChangeListener(): ScreenChangeListener?
        fun feedRepository(): DetailFeedRepository
    }
}
