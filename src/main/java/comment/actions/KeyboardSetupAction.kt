/*
 * Prepares and shows the comment input. It records the note source and updates the submit state
 * from picture presence, text length and picture count. It then shows InteractConventionHelper for
 * this note with a CommentSubmitAction bound to the same controller.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import app.convention.InteractConventionHelper
import notetype.NoteTypeUtils

class KeyboardSetupAction(private val controller: VideoCommentListController) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        controller.commentState.setNoteSource(controller.noteDetail.noteSource ?: "")
        // A null picInfo or picture list counts as no pictures, with a count of 0.
        controller.commentState.updateSubmitState(
            controller.picInfo?.picList != null && controller.picInfo!!.picList!!.isNotEmpty(),
            controller.currentEditText.length,
            controller.picInfo?.picList?.size ?: 0
        )
        val activity = controller.activity
        val noteId = controller.noteDetail.noteId
        val type = NoteTypeUtils.parseNoteType(controller.noteDetail.noteType)
        val submitAction = CommentSubmitAction(controller)
        InteractConventionHelper.show(activity, noteId, type, submitAction)
    }
}
