package commentevent

import entrance.CommentEntranceType

/**
 * A comment entrance was used: which one (type), with the text typed so far. autoOpen (its other
 * name fromBottom) is set when the entrance opens by itself rather than by a tap.
 */
class CommentEntranceEvent @JvmOverloads constructor(
    @JvmField val autoOpen: Boolean,
    @JvmField val type: CommentEntranceType,
    @JvmField val commentText: String = "",
    @JvmField val source: String = "",
    @JvmField val extraInfo: String = ""
) {
    val fromBottom: Boolean get() = autoOpen
}

/** Asks the engage bar to show the note's like state again. */
class BindLikeEvent
