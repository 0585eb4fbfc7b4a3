package detail.feed.images

/** How the page lays out its image-note items: whether an item has its engage bar. */
class FeedConfig(private val engageBar: Boolean) {
    fun hasEngageBar(): Boolean = engageBar
}
