/*
 * Inserts the pair's two strings as rich text into the current edit text, tagged "emoji", with the
 * flag false.
 */
package comment.replylist

import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController
import kotlin.jvm.internal.Lambda

class InsertEmojiAction(val controller: CommentReplyListPageController) :
    Lambda<kotlin.Unit>(1), Function1<Pair<String, String>, kotlin.Unit> {

    override fun invoke(p1: Pair<String, String>) {
        controller.insertRichText(p1.first, p1.second, controller.getCurrentEditText(), false, "emoji")
    }
}
