/*
 * Maps scroll states onto the owner's animation. State 0 starts it only if the presenter's view
 * passes the isFullyVisible check, and state 1 stops it. Any other state leaves it unchanged.
 */
package app.belvavan.controller

import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerPresenter
import uiutils.ViewVisibilityUtils

class ScrollStateListener(
    val owner: AsyncBelvaVanItemController
) : (Int) -> Unit {

    override fun invoke(state: Int) {
        when (state) {
            0 -> if (ViewVisibilityUtils.isFullyVisible(
                    (owner.presenter as AsyncBelvaVanItemControllerPresenter).view,
                    org.chromium.base.d.i()
                )
            ) {
                AsyncBelvaVanItemController.setAnimationRunning(owner, true)
            }
            1 -> AsyncBelvaVanItemController.setAnimationRunning(owner, false)
        }
    }
}
