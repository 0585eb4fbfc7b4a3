/*
 * Pauses auto-play when the reported position differs from the controller's current index, and
 * restores it when the two match.
 */
package app.detail.feedcontrol

import player.progress.IndexUpdateAction

class ImageIndexChangeHandler(
    private val controller: ImageGalleryController
) : (IndexUpdateAction) -> Unit {
    override fun invoke(action: IndexUpdateAction) {
        if (action.position != controller.indexProvider()) {
            controller.pauseAutoPlay()
        } else {
            controller.restoreAutoPlay()
        }
    }
}
