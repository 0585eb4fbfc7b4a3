/*
 * Opens the full comment editor. It first tracks the editor click and the editor open, recording
 * whether images are selected, the text length and the image count. Then, only if the context has
 * an activity, it shows the editor wired to a new CommentSubmitAction, so submitting there sends
 * the reply.
 */
package comment.replylist

import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController
import commenteditor.CommentEditor
import kotlin.jvm.internal.Lambda
import notetype.toNoteType

class OpenEditorAction(val controller: CommentReplyListPageController) :
    Lambda<kotlin.Unit>(1), Function1<kotlin.Unit, kotlin.Unit> {

    override fun invoke(p1: kotlin.Unit) {

        controller.getInputTracker().trackEditorClick(controller.getCommentInfo().source)
        // A null image holder counts as no images, with a count of zero.
        controller.getInputTracker().trackEditorOpen(
            !controller.selectedImages?.picList.isNullOrEmpty(),
            controller.getCurrentEditText().length,
            controller.selectedImages?.picList?.size ?: 0
        )

        (controller.getContextWrapper().activity)?.let {
            CommentEditor.show(
                it,
                controller.getCommentInfo().noteId,
                controller.getCommentInfo().noteType.toNoteType(),
                CommentSubmitAction(controller)
            )
        }
    }
}
