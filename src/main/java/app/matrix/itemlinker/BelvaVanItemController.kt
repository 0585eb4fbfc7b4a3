/*
 * Binds one image-gallery item. On a full bind (null or empty-list payloads) it records the data
 * and position, builds the async photo child once per router, optionally adds an overlay child,
 * and then publishes a BelvaVanItemBindData on bindEvents. The four ImagePayload values skip all
 * building and are forwarded as a BelvaVanPayloadsBean. The photo child's view comes from
 * AsyncViewCache when one is cached, otherwise from the builder's async inflation, and in both
 * cases AddChildViewAction adds it to the router's container. The created linkers are stored on
 * BelvaVanItemRouter, whose onDetach tears the photo child down again.
 */
package app.matrix.itemlinker

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.belvavan.controller.AsyncBelvaVanItemBuilder
import app.belvavan.controller.AsyncBelvaVanItemController
import app.belvavan.controller.AsyncBelvaVanItemLinker
import app.belvavan.controller.DaggerAsyncBelvaVanItemBuilder_Component
import bindings.scopedTo
import browser.BrowserConfig
import com.xingin.bzutils.experiment.NoteDetailExpUtils
import com.xingin.matrix.notedetail.R
import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerPresenter
import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerView
import framework.ItemPresenter
import imageitem.NoteImageItemData
import imageoverlay.ImageOverlayBuilder
import itembinder.ItemController
import itembinder.ItemLifecycleEvent
import notedata.ItemData
import payloads.ImagePayload
import app.belvavan.BelvaVanItemBindData
import app.belvavan.BelvaVanPayloadsBean
import preload.AsyncViewCache
import store.DetailStore

class BelvaVanItemController : ItemController<ItemPresenter,
        BelvaVanItemController,
        BelvaVanItemRouter,
        ItemData>() {
    /**
     * Read on every full bind to decide, together with the experiment flag, whether the overlay
     * child is attached; lateinit, so it must be injected before the first onBindData.
     */
    lateinit var browserConfig: BrowserConfig

    /**
     * Shared holder that each full bind overwrites with the latest item data and position.
     */
    lateinit var noteImageItemData: NoteImageItemData

    /**
     * Receives ATTACHED and VIEW_RECYCLED, in the order the adapter calls the two callbacks below.
     */
    lateinit var lifecycle: DetailStore<ItemLifecycleEvent>

    /**
     * Carries both full-bind data and partial payloads, so subscribers have to tell the two event
     * types apart.
     */
    lateinit var bindEvents: DetailStore<Any>

    override fun onBindData(data: ItemData, payloads: Any?) {
        // Payloads that are neither null, a list, nor one of the four listed values match no
        // branch and are ignored.
        when (payloads) {
            null, is List<*> -> {
                // A non-empty list also lands in this branch but fails this check, so it does
                // nothing and publishes no event; only null or an empty list means a full bind.
                if ((payloads as List<*>?).isNullOrEmpty()) {
                    // Full bind: attach the photo child once, plus the overlay child when enabled
                    noteImageItemData.itemData = data
                    noteImageItemData.position = position()
                    val linker = linker
                    if (linker != null) {
                        // The position member itself, not the value read above, is handed to the
                        // overlay builder as its position getter.
                        val initPositionGetter = position
                        val isSupportGesture = browserConfig.isSupportGesture()
                        // Children are built only while the router has none, so rebinding a
                        // recycled item reuses the existing child and overlay; after onDetach the
                        // photo child is gone, which lets the next full bind build it again.
                        if (linker.children.isEmpty()) {
                            val builder = linker.builder
                            val parentViewGroup = linker.view as ViewGroup
                            val onViewCreated = AddChildViewAction(linker)
                            val childController = AsyncBelvaVanItemController()
                            // The child sees the router's update stream only for its own lifetime.
                            val childUpdateObservable = linker.updateObservable.scopedTo(childController)
                            val layoutId = R.layout.matrix_r10_async_photo_note_item_layout
                            // Prefer a view inflated ahead of time, otherwise let the builder inflate it
                            val preloadedView = AsyncViewCache.take(layoutId)
                            if (preloadedView != null) {
                                // Gives the cached view centered, match-parent FrameLayout params
                                // so it fills the item container.
                                preloadedView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT).apply {
                                    gravity = Gravity.CENTER
                                }
                                // Added at once through the same action the async path uses, so
                                // both paths leave the view in linker.view.
                                onViewCreated(preloadedView as AsyncBelvaVanItemControllerView)
                            }
                            val presenter = if (preloadedView != null) {
                                AsyncBelvaVanItemControllerPresenter().apply {
                                    view = preloadedView as AsyncBelvaVanItemControllerView
                                    // Records that the view came from the cache rather than from
                                    // the builder.
                                    isPreInflated = true
                                }
                            } else {
                                builder.createAsyncPresenter(layoutId, parentViewGroup, onViewCreated) as AsyncBelvaVanItemControllerPresenter
                            }
                            // The child component depends on the router builder's dependency, and
                            // its module supplies the controller, presenter and scoped stream
                            // created above.
                            val component = DaggerAsyncBelvaVanItemBuilder_Component.builder()
                                .parentComponent(builder.dependency)
                                .module(AsyncBelvaVanItemBuilder.ControllerHolder(childController, presenter, childUpdateObservable))
                                .build()
                            val childLinker = AsyncBelvaVanItemLinker(childController, component)
                            // Stored so that BelvaVanItemRouter.onDetach can detach this linker
                            // and clear the container.
                            linker.childLinker = childLinker
                            linker.attachChild(childLinker)
                            // The overlay is added when gestures are supported or the overlay
                            // experiment is on; otherwise only the photo child exists.
                            if (isSupportGesture || NoteDetailExpUtils.isImageOverlayEnabled()) {
                                // The overlay linker is built at most once per router and then
                                // reused, and the contains check keeps it from being attached
                                // twice.
                                if (linker.overlayLinker == null) {
                                    linker.overlayLinker = ImageOverlayBuilder(linker.component as ImageOverlayBuilder.ParentComponent)
                                        .build(linker.view as ViewGroup, linker.updateObservable, initPositionGetter, null)
                                }
                                if (!linker.children.contains(linker.overlayLinker!!)) {
                                    linker.attachChild(linker.overlayLinker!!)
                                }
                            }
                        }
                    }
                    // Sent on every full bind, including rebinds where nothing was built, and
                    // after any children were attached.
                    bindEvents.accept(BelvaVanItemBindData(position, data))
                }
            }
            // In this branch payloads is the single ImagePayload value, not a list.
            ImagePayload.TAGS, ImagePayload.NNS, ImagePayload.FILTER, ImagePayload.PHOTO -> {
                // Partial update: only forward the payload
                bindEvents.accept(BelvaVanPayloadsBean(data, payloads))
            }
        }
    }

    override fun onAttachedToWindow(position: Int) {
        super.onAttachedToWindow(position)
        lifecycle.accept(ItemLifecycleEvent.ATTACHED)
    }

    override fun onViewRecycled(position: Int) {
        super.onViewRecycled(position)
        lifecycle.accept(ItemLifecycleEvent.VIEW_RECYCLED)
    }
}
