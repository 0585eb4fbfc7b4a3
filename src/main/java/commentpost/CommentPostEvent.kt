package commentpost

import com.xingin.entities.AtUserInfo
import commentmodel.CommentInfo
import commentmodel.CommentRichText

/**
 * A comment posted on a note, on the app's event bus: the lists of the note insert it. A null
 * comment tells of a failed post. extra goes to the list's insert; tags and atUsers to tracking.
 */
class CommentPostEvent @JvmOverloads constructor(
    @JvmField val comment: CommentInfo?,
    @JvmField val needTrack: Boolean = true,
    @JvmField val extra: Any? = null,
    @JvmField val tags: List<CommentRichText> = emptyList(),
    @JvmField val atUsers: List<AtUserInfo> = emptyList()
)
