/*
 * Re-runs the engage bar's orientation layout after a configuration change, but only when the
 * event comes from the activity that the controller's router currently holds.
 */
package app.inject.engagebar

import device.ConfigChangeEvent

internal class ActivityChangeHandler(
    private val controller: EngageBarController
) : (ConfigChangeEvent) -> Unit {
    override fun invoke(p1: ConfigChangeEvent) {
        if (p1.activity == controller.router().activity) {
            (controller.presenter as EngageBarPresenter).updateLayoutOrientation()
        }
    }
}
