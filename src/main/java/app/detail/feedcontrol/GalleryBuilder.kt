/*
 * Assembles the image gallery unit: a builder that takes a dependency of shared streams and
 * stores, builds the gallery view directly, and declares the component contract and a router type.
 * The dependency supplies the context, page intent, repository, track helper and the event stores
 * that the gallery's handlers read from or post to. GalleryComponent also serves as the dependency
 * for the auto-play and child builders. GalleryController extends BaseRouter and carries its own
 * visibility and item-click stores alongside the dependency.
 */
package app.detail.feedcontrol

import android.view.LayoutInflater
import android.view.ViewGroup
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseRouter
import com.xingin.matrix.detail.item.images.gallery.DetailFeedImagesGalleryView
import com.xingin.matrix.detail.repository.DetailFeedRepository
import reactive.ClickObservable
import subject.DetailStore
import subject.EventSubject
import subject.ObservableSubject
import contextwrapper.ContextWrapper
import pageintent.PageIntent
import trackdata.TrackDataHelper
import autoplay.AutoPlayBuilder
import gallerychild.GalleryChildBuilder
import feeditem.FeedEvent
import feeditem.FeedState
import galleryaction.GalleryAction
import player.progress.ImageAutoPlayAction
import player.progress.IndexUpdateAction
import itemclick.ItemClick
import pageevent.GalleryEvent
import pageevent.RefreshEvent
import pagelayout.LayoutEvent
import pagelayout.PageScrollEvent
import pageswitch.PageSwitchEvent
import photo.PhotoItem
import scrollstate.ScrollState
import viewstate.ViewState
import java.util.ArrayList

/**
 * Parameterised by the gallery view, GalleryLinker and GalleryDependency; the dependency is passed
 * straight to the BaseBuilder2 superclass.
 */
class GalleryBuilder(dependency: GalleryDependency) : BaseBuilder2<DetailFeedImagesGalleryView, GalleryLinker, GalleryBuilder.GalleryDependency>(dependency) {

    /**
     * Everything the gallery needs from its parent. Several getters return the same type, such as
     * galleryActionStream and imageGalleryActionSubject, which are both DetailStore<Any>, so a
     * caller must choose by method, not by type.
     */
    interface GalleryDependency {
        fun provideContextWrapper(): ContextWrapper
        fun pageIntent(): PageIntent
        fun galleryActionStream(): DetailStore<Any>
        fun layoutStream(): DetailStore<LayoutEvent>
        fun feedRepository(): DetailFeedRepository
        fun provideTrackDataHelper(): TrackDataHelper
        fun pageEventStream(): DetailStore<GalleryEvent>
        fun imageSelectStream(): DetailStore<IndexUpdateAction>
        fun scrollStateStream(): ClickObservable<ScrollState>
        fun imageGalleryActionSubject(): DetailStore<Any>
        /**
         * Each emission carries a function returning an Int, the NoteFeed and an untyped payload.
         */
        fun imageLoadStream(): ClickObservable<Triple<() -> Int, NoteFeed, Any>>
        /**
         * Same Pair<ViewState, Int> shape that DetachStateHandler consumes.
         */
        fun tipDismissStream(): ClickObservable<Pair<ViewState, Int>>
        fun shareStream(): DetailStore<ImageAutoPlayAction>
        fun scrollEventStream(): DetailStore<RefreshEvent>
        /**
         * Pairs of an Int and a FeedState, the shape GalleryLoadHandler consumes; that handler
         * acts only on Loaded.
         */
        fun itemStateSubject(): EventSubject<Pair<Int, FeedState>>
        fun feedEventStream(): DetailStore<FeedEvent>
        fun actionStream(): DetailStore<GalleryAction>
        fun photoListStream(): DetailStore<Pair<Int, ArrayList<PhotoItem>>>
        fun pageScrollStream(): DetailStore<PageScrollEvent>
        fun pageSwitchStream(): EventSubject<PageSwitchEvent>
    }

    /**
     * Nothing is inflated from XML and the parent group is unused; the view is created from the
     * inflater's context alone.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): DetailFeedImagesGalleryView {
        return DetailFeedImagesGalleryView(inflater.context)
    }

    /**
     * Combining these interfaces lets one component object be the base component for
     * ImageGalleryController and the dependency for the auto-play and child builders.
     */
    interface GalleryComponent : BaseComponent<ImageGalleryController>, AutoPlayBuilder.AutoPlayDependency, GalleryChildBuilder.ParentComponent

    class GalleryController(view: DetailFeedImagesGalleryView, presenter: ImageGalleryController, @JvmField val dependency: GalleryDependency) : BaseRouter<DetailFeedImagesGalleryView, ImageGalleryController>(view, presenter) {
        @JvmField
        val visibleSubject: DetailStore<Boolean> = DetailStore()
        @JvmField
        val itemClickSubject: DetailStore<Pair<ItemClick, Int>> = DetailStore()
        /**
         * visibleRelay is a var, so unlike the two stores it can be replaced after construction.
         */
        @JvmField
        var visibleRelay: ObservableSubject<Boolean> = ObservableSubject()
    }
}
