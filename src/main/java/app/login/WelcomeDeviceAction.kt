/*
 * Ignores its string argument and applies screen mode 2 to the welcome activity on large-screen
 * devices, otherwise mode 1.
 */
package app.login

import com.xingin.adaptation.device.DeviceInfoContainer
import com.xingin.login.activity.WelcomeActivity
import screenmode.ScreenModeHelper

internal class WelcomeDeviceAction(private val activity: WelcomeActivity) : (String) -> Unit {
    override operator fun invoke(it: String) {
        ScreenModeHelper.applyScreenMode(activity, if (DeviceInfoContainer.isLargeScreen()) 2 else 1)
    }
}
