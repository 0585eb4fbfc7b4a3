/*
 * On ON_PAUSE, sets the controller's trackingPaused flag and calls onPause on its performance
 * tracker. Every other lifecycle event is ignored.
 */
package app.belvavan.controller

import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Lambda

class LifecycleAction(val controller: AsyncBelvaVanItemController) : Lambda<Unit>(1), (Lifecycle.Event) -> Unit {

    override fun invoke(it: Lifecycle.Event) {
        if (it == Lifecycle.Event.ON_PAUSE) {
            controller.trackingPaused = true
            controller.performanceTracker.onPause()
        }
    }

}
