/*
 * Once loaded, turns off child and padding clipping on the view's direct parent, letting the bar
 * draw beyond it.
 */
package app.detail.topbar

import android.view.ViewGroup
import arch.BasePresenter
import com.xingin.matrix.detail.page.topbarv2.TopBarV2View

class TopBarViewController(view: TopBarV2View) : BasePresenter<TopBarV2View>(view) {
    override fun didLoad() {
        super.didLoad()
        //允许内容绘制到父容器边界之外
        (view.parent as? ViewGroup)?.apply {
            clipChildren = false
            clipToPadding = false
        }
    }
}
