package app.matrix.itemlinker

import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerView

/**
 * Adds the created child view to the item's container.
 */
class AddChildViewAction(val linker: BelvaVanItemRouter) : Function1<AsyncBelvaVanItemControllerView, Unit> {
    /**
     * Adds the child view to the router's container once it exists.
     */
    override fun invoke(view: AsyncBelvaVanItemControllerView) {
        linker.view
                .addView(view)
    }
}
