/*
 * Forwards the network error view's reload tap to the controller's retryLoad.
 */
package nns.detail

import com.xingin.matrix.nns.detail.NnsDetailController
import com.xingin.redview.widgets.NetErrorView

class NetErrorRetryListener(val controller: NnsDetailController) : NetErrorView.OnReloadListener {

    override fun onReload() {
        controller.retryLoad()
    }
}
