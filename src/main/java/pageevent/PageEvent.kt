package pageevent

/** What an item asks of the note-detail page. */
enum class PageEventType {
    SCROLL_TO,
    ERROR_PAGE,
    OPEN_DRAWER
}

/**
 * An item's request to its page: [webstressId] says what, [note] is the item's data, [position] the
 * item's position and [targetPosition] where to go.
 */
data class PageEvent(
    val webstressId: PageEventType,
    val note: Any? = null,
    val position: Int = -1,
    val targetPosition: Int = -1
)
