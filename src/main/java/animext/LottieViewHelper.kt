package animext

import com.airbnb.lottie.LottieAnimationView
import viewext.ViewVisibilityHelper

object LottieViewHelper {
    /** Shows [view] and plays its animation when [condition] holds; stops and hides it otherwise. */
    @JvmStatic
    fun showIf(view: LottieAnimationView?, condition: Boolean) {
        view ?: return
        if (condition) {
            ViewVisibilityHelper.show(view)
            view.playAnimation()
        } else {
            view.cancelAnimation()
            ViewVisibilityHelper.hide(view)
        }
    }
}
