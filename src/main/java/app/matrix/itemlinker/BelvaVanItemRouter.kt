/*
 * Routes one gallery item. It owns the FrameLayout container, an async child builder made from the
 * item component, and the update stream passed down to the children. It also holds the photo and
 * overlay linkers that BelvaVanItemController creates on the first full bind and reads on later
 * binds.
 */
package app.matrix.itemlinker

import android.widget.FrameLayout
import app.belvavan.controller.AsyncBelvaVanItemBuilder
import app.belvavan.controller.AsyncBelvaVanItemLinker
import framework.BaseComponent2
import imageoverlay.ImageOverlayLinker
import notedata.ItemData
import reactive.ClickObservable

class BelvaVanItemRouter(view: FrameLayout,
                          controller: BelvaVanItemController,
                          component: ItemBuilder.ItemComponent,
                          val updateObservable: ClickObservable<Triple<() -> Int, ItemData, Any>>) :
        BaseComponent2<FrameLayout, BelvaVanItemController, BelvaVanItemRouter, ItemBuilder.ItemComponent>(view, controller, component) {

    /**
     * Created once per router; its dependency becomes the parent of each async child component.
     */
    val builder: AsyncBelvaVanItemBuilder = AsyncBelvaVanItemBuilder(component)

    var childLinker: AsyncBelvaVanItemLinker? = null

    var overlayLinker: ImageOverlayLinker? = null

    /**
     * Runs only if a photo child was created; removeAllViews then clears every view in the
     * container, not only the child's, while overlayLinker stays set for reuse.
     */
    override fun onDetach() {
        super.onDetach()
        childLinker?.let {
            detachChild(it)
            view.removeAllViews()
        }
    }
}
