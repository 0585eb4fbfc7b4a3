/*
 * Handles a picked mention user: it shows the mirror keyboard with the controller's draft, reply
 * id and lead info, adds the user to the stored mention list, then appends "@nickname " to the
 * keyboard text. There is no duplicate check, so picking the same user twice stores two entries.
 */
package comment.actions

import com.google.gson.Gson
import com.xingin.entities.AtUserInfo
import com.xingin.matrix.comment.list.VideoCommentListController
import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import kv.KvStore

/**
 * AtUser处理
 */
class AtUserHandler(
    private val videoCommentListController: VideoCommentListController
) : Lambda<Unit>(1), (AtUserInfo) -> Unit {

    override fun invoke(atUserInfo: AtUserInfo) {
        val mirrorKeyboard = (this.videoCommentListController.presenter as CommentListPresenter).getMirrorKeyboard()
        if (mirrorKeyboard != null) {
            mirrorKeyboard.show(
                this.videoCommentListController.commentDraft,
                this.videoCommentListController.replyCommentId,
                "",
                this.videoCommentListController.commentInfo.commentLeadLongInfo
            )
        }

        // An empty user id skips saving and text insertion, but the keyboard has already been
        // shown above.
        if (atUserInfo.userid.isNotEmpty()) {
            val format = String.format("@%s ", atUserInfo.nickname)
            var id = videoCommentListController.replyCommentId
            // A reply stores mentions as JSON under its reply comment id, and anything else uses
            // the note id as the key. A blank key skips saving.
            if (id == null) {
                id = videoCommentListController.commentInfo.noteId
            }

            if (!id.isBlank()) {
                val gson = Gson()
                val atUserJson = videoCommentListController.loadAtUsers(id)
                val userInfoList = ArrayList<AtUserInfo>()
                userInfoList.addAll(atUserJson)
                userInfoList.add(atUserInfo)
                KvStore.of("r10_at_user_info_map").putString(id, gson.toJson(userInfoList))
            }

            val keyboard = (this.videoCommentListController.presenter as CommentListPresenter).getMirrorKeyboard()
            if (keyboard != null) {
                keyboard.appendText(format)
            }
        }
    }
}
