/*
 * Opens the comment page route for one comment of a note. Both overloads build the same
 * COMMENT_PAGE route, carrying the note's id and type, the comment's id and a caller name for the
 * router. Only the overload taking a CommentClickEvent also passes a source string. The context
 * may be null and is handed unchanged to the router's open.
 */
package commentrouter

import android.content.Context
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.v2.notedetail.action.CommentClickEvent
import com.xingin.matrix.v2.notedetail.action.CommentItemClickEvent

object CommentPageOpener {
    const val COMMENT_PAGE = "xhsdiscover://comment_page"

    /** Opens the page of comment on note, opened from source. */
    @JvmStatic
    fun open(context: Context?, note: NoteFeed, comment: CommentClickEvent, source: String) {
        Routers.build(COMMENT_PAGE).setCaller("commentrouter/CommentPageOpener#open")
            .withString("note_id", note.id).withString("comment_id", comment.commentId).withString("note_type", note.type)
            .withString("source", source)
            .open(context)
    }

    /** Opens the page of the comment tapped, on note. */
    @JvmStatic
    fun open(context: Context?, event: CommentItemClickEvent, note: NoteFeed) {
        Routers.build(COMMENT_PAGE).setCaller("commentrouter/CommentPageOpener#open")
            .withString("note_id", note.id).withString("comment_id", event.commentId).withString("note_type", note.type)
            .open(context)
    }
}
