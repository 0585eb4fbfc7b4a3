/*
 * Shows the widget only in portrait (Configuration.ORIENTATION_PORTRAIT is 1), when the page is
 * not immersive and pendingFlag is clear. Every other case hides it.
 */
package detail.soundtrack

import android.content.res.Configuration

class OrientationListener(private val controller: SoundTrackController) : Function1<Configuration, Unit> {
    override fun invoke(configuration: Configuration) {
        if (configuration.orientation == 1 && !controller.pageIntentImpl.isImmersive() && !controller.pendingFlag) {
            controller.presenter.show()
        } else {
            controller.presenter.hide()
        }
    }
}
