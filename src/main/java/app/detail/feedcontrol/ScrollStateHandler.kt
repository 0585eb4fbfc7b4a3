/*
 * Translates scroll states of the surrounding page into auto-play changes on the controller.
 */
package app.detail.feedcontrol

import scrollstate.ScrollState

/**
 * Handles scroll state changes for auto-play.
 */
internal class ScrollStateHandler(private val presenter: ImageGalleryController) : (ScrollState?) -> Unit {

    override fun invoke(scrollState: ScrollState?) {
        // Cancelled swipe-back or drawer scrolls and a visible view-pager page pass false; active
        // swipe-back or drawer scrolls and an invisible page pass true. Null or any other state
        // does nothing.
        when (scrollState) {
            ScrollState.SWIPE_BACK_SCROLLING_CANCEL,
            ScrollState.DRAWER_SCROLLING_CANCEL,
            ScrollState.FRAGMENT_VIEW_PAGER_SCROLLING_VISIBLE -> ImageGalleryController.onAutoPlayChanged(presenter, false)
            ScrollState.FRAGMENT_VIEW_PAGER_SCROLLING_INVISIBLE,
            ScrollState.SWIPE_BACK_SCROLLING,
            ScrollState.DRAWER_SCROLLING -> ImageGalleryController.onAutoPlayChanged(presenter, true)
            else -> {}
        }
    }
}
