/*
 * Maps a nullable scroll state onto the owner's animation. State 0 starts it only if the
 * presenter's view passes the looser isVisible check, and state 1 stops it. Null or any other
 * value leaves it unchanged.
 */
package app.belvavan.controller

import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerPresenter
import uiutils.ViewVisibilityUtils

class ScrollStateNullableListener(
    val owner: AsyncBelvaVanItemController
) : (Int?) -> Unit {

    override fun invoke(state: Int?) {
        when (state) {
            0 -> if (ViewVisibilityUtils.isVisible(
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
