/*
 * On a keyboard hide event, hides the presenter's comment keyboard. The safe call does nothing
 * when the presenter has no keyboard.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import noteaction.KeyboardHideEvent

class KeyboardHideAction(private val controller: VideoCommentListController) : Function1<KeyboardHideEvent, Unit> {
    override fun invoke(p1: KeyboardHideEvent) {
        (controller.presenter as VideoCommentListPresenter).getCommentKeyboard()?.hide()
    }
}
