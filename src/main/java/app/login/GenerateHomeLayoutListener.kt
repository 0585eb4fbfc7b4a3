/*
 * When the home page first lays out, builds a HomeItemAnimator over the item container, offset by
 * the negated slide distance, and starts its container and item animations.
 */
package app.login

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.xingin.login.R
import com.xingin.login.activity.GenerateHomePageActivity
import homeanimation.HomeItemAnimator

class GenerateHomeLayoutListener(private val activity: GenerateHomePageActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        HomeItemAnimator(activity.findViewById<LinearLayout>(R.id.mItemContainerLL), -activity.slideDistance.toFloat(), activity.itemViews).apply {
            this.listener = activity.animationListener
            this.containerAnimator.start()
            this.itemsAnimator.start()
        }
        // Removing itself after the first pass keeps later layouts from starting the animations
        // again.
        this.activity.findViewById<LinearLayout>(R.id.mItemContainerLL).viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
