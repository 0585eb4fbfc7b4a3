/*
 * Binds the bar's view, controller and component, and can overlay the comment guide on the
 * router's current activity.
 */
package app.inject.engagebar

import com.xingin.matrix.notedetail.engagebar.EngageBarView
import framework.BaseComponent2
import guide.GuideEventLayer
import android.widget.FrameLayout

class EngageBarLinker constructor(
        view: EngageBarView,
        controller: EngageBarController,
        component: EngageBarBuilder.EngageBarComponent
) : BaseComponent2<EngageBarView, EngageBarController, EngageBarLinker, EngageBarBuilder.EngageBarComponent>(view, controller, component) {

    init {
        val presenter = controller.presenter as EngageBarPresenter
    }

    fun showCommentGuide() {
        val activity = controller.router().activity
        var decorView = activity?.window?.decorView
        // The guide layer is attached only when the decor view is a FrameLayout. A null activity
        // or window, or any other decor type, makes the call a no-op.
        if (decorView is FrameLayout) {
            GuideEventLayer(decorView, component, controller.router()).attach()
        }
    }
}
