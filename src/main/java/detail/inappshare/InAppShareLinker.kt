/*
 * Joins the share TextView, its controller and the in-app share component into one node. The
 * controller reaches that component through the linker when it opens RecommendSharePopup.
 */
package detail.inappshare

import android.widget.TextView
import detail.inappshare.InAppShareBuilder.InAppShareComponent
import framework.BaseComponent2

class InAppShareLinker(
    view: TextView,
    controller: InAppShareController,
    component: InAppShareComponent
) : BaseComponent2<TextView, InAppShareController, InAppShareLinker, InAppShareComponent>(view, controller, component) {
    init {
        // reads the presenter once; the value is not used
        val presenter: InAppShareView = controller.presenter
    }
}
