package listitem

/** The row shown when the note has no comments. */
class EmptyItem

/** The last row of the comment list while more comments can be loaded. */
class LoadMoreItem

/** The row under a top-level comment whose replies are not all shown; a tap loads them from startId. */
class SubCommentLoadMoreItem(@JvmField val commentId: String, @JvmField val startId: String, @JvmField val remaining: Long)

/** A row told apart by its own id in impression tracking. */
interface UniqueItem {
    val uniqueId: String
}

class PrimaryTrackItem(override val uniqueId: String) : UniqueItem

class SecondaryTrackItem(override val uniqueId: String) : UniqueItem

/** The row after the last comment, once no more can be loaded. */
class ListEndItem
