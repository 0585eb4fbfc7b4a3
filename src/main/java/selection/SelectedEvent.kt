package selection

import tracksource.TrackSourceType

/** The image at position of note noteId (at notePosition of the feed) is on screen; imageFileId is its sticker file. */
data class SelectedEvent(
    val source: TrackSourceType,
    val imageFileId: String,
    val position: Int,
    val noteId: String = "",
    val notePosition: Int = -1
)

/** Where the page's lists scrolled to. */
class SelectionState
