/*
 * Closed set of events that comment list parts exchange, each subclass carrying its own payload.
 * The object subclasses carry none and are shared single instances. Because the hierarchy is
 * sealed, a when over a CommentEvent can cover every case without an else branch.
 */
package app.comment.event

import android.text.SpannableStringBuilder
import com.xingin.entities.AtUserInfo
import com.xingin.matrix.comment.event.CommentEventType
import commentevent.CommentCountType
import commentmodel.CommentConfig

sealed class CommentEvent {

    /**
     * The nested name shadows the top-level CommentClickEvent, so the payload type is written with
     * its full package.
     */
    class CommentClickEvent(val commentClickEvent: app.comment.event.CommentClickEvent) : CommentEvent()

    class AtUserEvent(val atUserInfo: AtUserInfo?) : CommentEvent()

    object CommentEventObject : CommentEvent()

    class CommentFlagEvent(var flag: Boolean = false) : CommentEvent()

    object CommentRefreshEvent : CommentEvent()

    /**
     * Only the reply target id and the clicked user name are required; the prefilled text,
     * mentioned users, anonymity and icon default to empty or false.
     */
    class CommentReplyEvent(val replyCommentId: String,
                            val clickCommentUserName: String,
                            val preCommentText: SpannableStringBuilder = SpannableStringBuilder(),
                            val atUserList: List<AtUserInfo> = emptyList(),
                            val anonymous: Boolean = false,
                            val preClickIcon: String = "") : CommentEvent()

    /**
     * Both fields are mutable vars, so a receiver can change the config or the show flag after the
     * event is built.
     */
    class CommentDialogEvent(var dialogData: CommentConfig? = null,
                             var showDialog: Boolean = false) : CommentEvent()

    class CommentTypeEvent(val type: CommentEventType, val timestamp: Long) : CommentEvent()
    class CommentTextEvent(val commentId: String?, val userName: String?) : CommentEvent()

    class CommentCountEvent(val type: CommentCountType, val count: Long) : CommentEvent()

    object CommentLoadEvent : CommentEvent()

    /** Opens the replies of comment in a page of their own (jumpNewFrame). */
    class OpenSubCommentPage(val comment: CommentConfig, val jumpNewFrame: Boolean) : CommentEvent()
    class CommentStickyEvent(var isSticky: Boolean = false) : CommentEvent()
}
