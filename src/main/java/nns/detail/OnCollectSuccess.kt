/*
 * Handles the result of an image template collect request. On success it marks the item collected,
 * updates the button, shows a collect popup whose action opens the image template screen, and
 * notifies CollectStateNotifier; a false result changes nothing.
 */
package nns.detail

import com.xingin.matrix.nns.detail.NnsDetailController
import com.xingin.xhs.pay.lib.CollectStateNotifier

class OnCollectSuccess(val controller: NnsDetailController) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            controller.nnsInfo?.collected = true
            controller.presenter.updateCollectState(true, false)
            controller.presenter.showCollectPopup(
                controller.nnsInfo?.img ?: "",
                ShowImageTemplate(controller),
                false,
                "",
                controller.getNnsId(),
                controller.getNnsType(),
                controller.getTagId(),
                controller.getSourceId()
            )
            CollectStateNotifier.onCollected()
        }
    }
}
