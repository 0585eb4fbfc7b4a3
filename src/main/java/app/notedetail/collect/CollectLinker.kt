/*
 * Ties together the collect button's view, its controller and the child component. It opens the
 * collect tip popup over the activity window's decor view.
 */
package app.notedetail.collect

import android.widget.FrameLayout
import arch.BaseComponent2
import collecttip.CollectTipPopup
import com.xingin.matrix.notedetail.engagebar.collect.CollectBtnView

class CollectLinker(
    view: CollectBtnView,
    controller: CollectController,
    component: CollectBuilder.CollectChildComponent
) : BaseComponent2<CollectBtnView, CollectController, CollectLinker, CollectBuilder.CollectChildComponent>(
    view,
    controller,
    component
) {
    fun showCollectPopup() {
        // Returns without showing anything when there is no activity or its decor view is not a
        // FrameLayout.
        val contentView =
            controller.contextWrapper().activity?.window?.decorView as? FrameLayout ?: return
        CollectTipPopup(
            contentView,
            component,
            controller.contextWrapper()
        ).show()
    }
}
