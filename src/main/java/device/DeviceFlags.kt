package device

import adaptive.ScreenFlags
import adaptive.DeviceFlags.SizeMode

/** The device flags under this package's name, with the size classes its readers name. */
object DeviceFlags : ScreenFlags() {
    object Size {
        val TINNY = SizeMode.TINNY
        val MIDDLE_LV3 = SizeMode.MIDDLE_LV3
        val BIG_LV3 = SizeMode.BIG_LV3
    }
}
