/*
 * Handles an image template uncollect result. Success clears the collected flag, refreshes the
 * button and notifies CollectStateNotifier, while failure shows the cancel-collect failure toast
 * and keeps the state.
 */
package nns.detail

import com.xingin.matrix.nns.R
import com.xingin.matrix.nns.detail.NnsDetailController
import com.xingin.xhs.pay.lib.CollectStateNotifier
import toast.ToastHelper

class OnUncollectResult(val controller: NnsDetailController) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            controller.nnsInfo?.collected = false
            controller.presenter.updateCollectState(false, false)
            CollectStateNotifier.onUncollected()
        } else {
            ToastHelper.show(R.string.matrix_nns_cancel_collect_fail)
        }
    }
}
