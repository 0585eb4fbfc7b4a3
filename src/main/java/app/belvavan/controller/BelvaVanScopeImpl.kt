/*
 * Wires a photo page's controller by filling its fields from three sources: the parent dependency,
 * the builder's ControllerHolder, and stores this scope owns. It then hands the presenter click,
 * long-press and load listeners that each hold that controller. The sticker stores are made once
 * per scope, so every controller injected by one scope gets the same two objects. The lifecycle
 * and data-update stores are made anew on each inject() call. build() needs both parentComponent()
 * and module() to have been called, and wraps the dependency in Parent.
 */
package app.belvavan.controller

import apmtrack.NoteRouteHelper
import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerPresenter
import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerView
import gp4.s_2
import javax.inject.Provider
import photonoteitem.BelvaVanItemData
import rvconfig.RvConfig
import rxext.subscribeWithScope
import stickerevent.FloatingStickerEvent
import subjects.DetailStore
import dagger.internal.DoubleCheck

/**
 * The component of a photo page: it injects the page's controller from the page's parent (the
 * gallery page's component) and the page's own subjects: the floating stickers and their taps,
 * the host's lifecycle, the page's data updates.
 */
class BelvaVanScopeImpl private constructor(
    @JvmField val parentComponent: Parent,
    private val module: AsyncBelvaVanItemBuilder.ControllerHolder
) : AsyncBelvaVanItemBuilder.BelvaVanScope {

    /** The page's parent, with the presenter's router and the gallery list's scroll states. */
    class Parent(dependency: AsyncBelvaVanItemBuilder.Dependency) : AsyncBelvaVanItemBuilder.Dependency by dependency {
        /**
         * Parent forwards every Dependency method to the wrapped dependency; router() and
         * scrollStateSubject() only give getRouteHelper() and positionChanges() other names.
         */
        fun router(): NoteRouteHelper = getRouteHelper()
        fun scrollStateSubject(): s_2<Int> = positionChanges()
    }

    /**
     * DoubleCheck.provider makes the store on the first get() and hands back that same store on
     * every later get().
     */
    @JvmField
    val pageScrollStateSubjectProvider: Provider<fq4.d<Int>> = DoubleCheck.provider(Provider { DetailStore<Int>() })
    private val stickers = DetailStore<FloatingStickerEvent>()
    private val stickerActions = DetailStore<Any>()

    /**
     * These return the very stores that inject() places in the controller, so other users of the
     * scope and the controller hold the same objects.
     */
    override fun floatingStickerSubject(): fq4.h_2<FloatingStickerEvent> = stickers
    override fun floatingStickerAction(): fq4.h_2<Any> = stickerActions

    @Suppress("UNCHECKED_CAST")
    override fun inject(controller: AsyncBelvaVanItemController) {
        val parent = parentComponent
        val presenter = module.presenter
        controller.presenter = presenter
        // At runtime this cast checks only the raw type, not the Triple's element types; a
        // mismatched element would fail later, where an element is read.
        controller.updateDateObservable = module.visibilitySignal as s_2<Triple<() -> Int, BelvaVanItemData, Any?>>
        controller.scrollStateChangeObservable = parent.positionChanges()
        controller.imageListScrollObservable = parent.positionRelay()
        controller.imageGalleryActionSubject = parent.imageGalleryActionSubject()
        controller.linkerChainSubject = parent.getEventRelay()
        controller.contextWrapper = parent.provideContextWrapper()
        controller.noteDetailArguments = parent.getArguments()
        controller.floatingStickerSubject = stickers
        controller.floatingStickerAction = stickerActions
        // The controller gets its own store, fed from the context wrapper's lifecycle events
        // through a subscription scoped to the controller; if lifecycleEvents() returns null, the
        // store is still set but nothing feeds it.
        controller.lifecycle = DetailStore<androidx.lifecycle.Lifecycle.Event>().also { events ->
            parent.provideContextWrapper().lifecycleEvents()?.subscribeWithScope(controller) { events.a(it) }
        }
        controller.dataUpdateSubject = DetailStore()
        controller.actionObservable = parent.getActionObservable()
        controller.rvConfig = RvConfig()
        controller.bindZoomySubject = parent.noteUpdates()
        controller.noteDataInterface = parent.getRepository()
        controller.trackDataHelper = parent.provideTrackDataHelper()
        controller.noteDetailHealthyApmTrack = parent.getRouteHelper()
        // A tap on the photo shows or hides the note's overlays; a long press is an image action.
        presenter.photoClickListener = NoteShowHideListener(controller)
        presenter.photoLongClickListener = ImageClickListener(controller)
        // loadListener is a factory: each call with a start time builds a new ImageLoadFallback
        // bound to this controller.
        presenter.loadListener = { startTime -> ImageLoadFallback(controller, startTime) }
    }

    class Builder {
        private var parent: AsyncBelvaVanItemBuilder.Dependency? = null
        private var module: AsyncBelvaVanItemBuilder.ControllerHolder? = null

        fun parentComponent(dependency: AsyncBelvaVanItemBuilder.Dependency) = apply { parent = dependency }

        fun module(holder: AsyncBelvaVanItemBuilder.ControllerHolder) = apply { module = holder }

        /**
         * checkNotNull throws IllegalStateException if parentComponent() or module() was never
         * called, so both must be set before build().
         */
        fun build(): BelvaVanScopeImpl = BelvaVanScopeImpl(Parent(checkNotNull(parent)), checkNotNull(module))
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

typealias DaggerAsyncBelvaVanItemBuilder_Component = BelvaVanScopeImpl
typealias AsyncBelvaVanItemLinker = BelvaVanItemController
