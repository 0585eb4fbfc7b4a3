/*
 * Decides whether a sticky change needs confirmation. Unpinning, or pinning while a comment is
 * already pinned, shows a dialog whose confirm button runs StickyConfirmClickListener with the
 * same event and flag. In the remaining case setStickyTop is called at once.
 */
package comment.actions

import adapterhost.AdapterHost
import com.xingin.matrix.comment.R
import com.xingin.matrix.comment.list.VideoCommentListController
import com.xingin.matrix.v2.notedetail.action.CommentClickEvent
import com.xingin.redview.dialog.DMCAlertDialogBuilder
import dialoghelper.DialogHelper
import dialoglisteners.DialogClickListeners

class StickyTopDialogAction(
    private val controller: VideoCommentListController,
    private val sticky: Boolean,
    private val event: CommentClickEvent
) : Function0<Unit> {
    override fun invoke() {
        // The controller is cast to AdapterHost to ask whether a pinned comment already exists.
        val inStickyState = (controller as AdapterHost).hasStickyTop()
        if (sticky || inStickyState) {
            // A sticky value of true picks the cancel-pin message, and false picks the replace-pin
            // message.
            val dialog = DMCAlertDialogBuilder(controller.activity)
                .setMessage(
                    controller.activity.resources.getString(
                        if (sticky) R.string.matrix_r10_note_detail_comment_cancel_sticky_top 
                        else R.string.matrix_r10_note_detail_comment_sticky_top_replace
                    )
                )
                .setPositiveButton(
                    R.string.matrix_btn_confirm, 
                    StickyConfirmClickListener(controller, event, sticky)
                )
                .setNegativeButton(
                    R.string.matrix_cancel, 
                    DialogClickListeners.CANCEL
                )
                .create()
            DialogHelper.showSafely(dialog)
            // Returning here leaves the change to the confirm listener, so the direct call below
            // does not run as well.
            return
        }
        // Reached only when sticky is false and no comment is pinned.
        controller.setStickyTop(event.commentId, sticky)
    }
}
