/*
 * Handles a user picked as a mention. It first restores the mirror keyboard's input from the reply
 * draft, the target comment id, the current user's nickname and the reply hint. Then, only if the
 * picked user has a non-empty id, it adds that user to the stored mention list for the target.
 * Last, it types "@nickname " into the keyboard.
 */
package comment.replylist

import com.google.gson.Gson
import com.xingin.entities.AtUserInfo
import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController
import kotlin.jvm.internal.Lambda
import kvstore.LocalStore

class AtUserSelectedAction(val controller: CommentReplyListPageController) :
    Lambda<kotlin.Unit>(1), Function1<AtUserInfo, kotlin.Unit> {

    override fun invoke(p1: AtUserInfo) {
        val atUserInfo = p1
        (controller.presenter as CommentReplyListPresenter).mirrorKeyboard?.let {
            val firstAtTime = controller.getReplyDraft()
            it.restoreInput(
                firstAtTime, controller.getTargetCommentId(), controller.getUserSupplier()
                    .invoke()?.account?.user?.nickname, controller.getCommentInfo().getReplyHint()
            )
        }
        if (atUserInfo.userid.isNotEmpty()) {
            val commentContent = String.format(
                "@%s ",
                atUserInfo.nickname
            )
            // With no target comment, the note id is used as the key, so mentions in a top-level
            // reply are stored under the note.
            val commentUnionId = controller.getTargetCommentId()
                ?: controller.getCommentInfo().noteId
            if (!commentUnionId.isBlank()) {
                val atUserList: MutableList<AtUserInfo> =
                    ArrayList()
                // Earlier cached mentions are copied first and the new user is appended after
                // them. Nothing removes duplicates, so picking the same user twice stores them
                // twice.
                atUserList.addAll(controller.getCachedAtUsers(commentUnionId))
                atUserList.add(atUserInfo)
                // The whole list is written back as JSON under the key, replacing the previous
                // value.
                LocalStore.getStore("r10_at_user_info_map").putString(
                    commentUnionId, Gson().toJson(
                        atUserList
                    )
                )
            }
            (controller.presenter as CommentReplyListPresenter).mirrorKeyboard?.insertText(
                commentContent
            )
        }
    }
}
