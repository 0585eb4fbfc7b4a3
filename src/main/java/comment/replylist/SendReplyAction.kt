/*
 * Inserts the pair's strings as rich text into the current edit text, passing true where the other
 * insert actions pass false, and giving no tag.
 */
package comment.replylist

import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController
import kotlin.jvm.internal.Lambda

class SendReplyAction(val controller: CommentReplyListPageController) :
    Lambda<kotlin.Unit>(1), Function1<Pair<String, String>, kotlin.Unit> {

    override fun invoke(p1: Pair<String, String>) {
        controller.insertRichText(p1.first, p1.second, controller.getCurrentEditText(), true)
    }
}
