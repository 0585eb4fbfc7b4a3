package mapper

import commentevent.CommentEntranceEvent
import entrance.CommentEntranceType
import io.reactivex.functions.Function

/** A tap on the bottom comment input bar, as the comment entrance it opens. */
class ClickNotifier(private val presenter: Any, private val type: Int) : Function<Any, CommentEntranceEvent> {
    override fun apply(click: Any): CommentEntranceEvent =
        CommentEntranceEvent(false, CommentEntranceType.COMMENT_ENTRANCE_OF_BOTTOM_INPUTBAR_IN_IMAGETEXT)
}
