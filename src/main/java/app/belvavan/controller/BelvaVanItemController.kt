/*
 * Links one gallery item's controller with its scope and manages an overlay child inside the
 * item's view. On construction it copies the router and scroll-state subject from the scope's
 * parent component into the presenter. It also copies a page scroll-state subject from the scope's
 * provider. The presenter therefore gets these only once this linker is built. attachChildView
 * builds the overlay child lazily, adds its view and attaches it. detachChildView reverses both
 * steps but keeps childNode, so a later attach reuses the built child instead of building a new
 * one.
 */
package app.belvavan.controller

import adaptive.DeviceFlags
import android.view.ViewGroup
import asynclinker.AsyncViewLinker
import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerPresenter
import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerView
import overlay.OverlayBuilder
import overlay.OverlayLinker
import java.util.Objects

class BelvaVanItemController(
    controller: AsyncBelvaVanItemController,
    pageScope: AsyncBelvaVanItemBuilder.BelvaVanScope
) : AsyncViewLinker<AsyncBelvaVanItemControllerView, AsyncBelvaVanItemController, BelvaVanItemController, AsyncBelvaVanItemBuilder.BelvaVanScope>(
    controller, pageScope
) {
    /**
     * Null until the first attachChildView call, and never cleared afterwards; while it is null,
     * detachChildView does nothing.
     */
    var childNode: OverlayLinker? = null

    init {
        // Hands the scope's dependencies to the presenter
        val presenter = controller.presenter as AsyncBelvaVanItemControllerPresenter
        // Throws ClassCastException if the scope is not a BelvaVanScopeImpl; the parent component
        // and the page provider are reached only through it.
        val scopeImpl = pageScope as BelvaVanScopeImpl
        val router = scopeImpl.parentComponent.router()
        // requireNonNull throws NullPointerException with this message if the component returns
        // null, so the presenter is never handed a null router; the same check guards the
        // scroll-state subject below.
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method")
        presenter.router = router
        val scrollStateSubject = scopeImpl.parentComponent.scrollStateSubject()
        Objects.requireNonNull(scrollStateSubject, "Cannot return null from a non-@Nullable component method")
        presenter.scrollStateSubject = scrollStateSubject
        presenter.pageScrollStateSubject = scopeImpl.pageScrollStateSubjectProvider.get()
    }

    /**
     * Builds the overlay child once and attaches it if it is not attached yet.
     */
    fun attachChildView(width: Int, height: Int) {
        if (childNode == null) {
            childNode = OverlayBuilder(component as OverlayBuilder.ParentComponent).build(view as ViewGroup)
        }
        val controller = this.childNode ?: return
        // Stops the same view from being added twice when attach is called again while the child
        // is still attached.
        if (children.contains(controller)) {
            return
        }
        // On pads the child view gets both given sizes; elsewhere it keeps the given width but
        // fills the parent's height, and the height argument is ignored.
        if (DeviceFlags.isPad) {
            (view as AsyncBelvaVanItemControllerView).addView(controller.view, width, height)
        } else {
            (view as AsyncBelvaVanItemControllerView).addView(
                controller.view, width, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // The view is added before the child is attached; detachChildView undoes the two steps in
        // the opposite order.
        attachChild(controller)
    }

    fun detachChildView() {
        val controller = childNode ?: return
        detachChild(controller)
        (view as AsyncBelvaVanItemControllerView).removeView(controller.view)
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
