/*
 * Turns drag start into DragStateChanged(true) and drag end into DragStateChanged(false), both
 * sent to the controller's gallery actions. Progress and cancel calls do nothing.
 */
package app.belvavan.controller

import drag.DragListener
import galleryevent.DragStateChanged

class BelvaVanDragListener(val controller: AsyncBelvaVanItemController) : DragListener {
    override fun onDragProgress(progress: Float) {
    }

    override fun onDragStart() {
        controller.imageGalleryActions().a(DragStateChanged(true))
    }

    override fun onDragEnd(progress: Float) {
        controller.imageGalleryActions().a(DragStateChanged(false))
    }

    override fun onDragCancel() {
    }

}
