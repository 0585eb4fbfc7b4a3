package app.detail.feedcontrol

import galleryitem.GalleryItem

/**
 * Returns 1 for items with a live photo and 0 for the others.
 */
internal class LivePhotoCounter : (Int, GalleryItem) -> Int {
    /**
     * The position is ignored. Summing the results counts live photos, so three items with one
     * live photo sum to 1.
     */
    override fun invoke(position: Int, item: GalleryItem): Int {
        if (item.imageBean.livePhoto != null) {
            return 1
        }
        return 0
    }

    companion object {
        val instance = LivePhotoCounter()
    }
}
