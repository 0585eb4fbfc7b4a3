package adaptive

import android.content.Context
import android.content.res.Configuration
import config.remoteFlag
import env.AppEnv

/** Large-screen flags of this device and window. A pad is a device at least 600dp wide both ways. */
open class ScreenFlags {
    val isPad: Boolean
        get() = isLargeScreen(AppEnv.context)

    val isTablet: Boolean
        get() = isPad

    val isPadDevice: Boolean
        get() = isPad

    /** Whether the large-screen layouts apply: on pads only. */
    val isEnabled: Boolean
        get() = isPad

    val enabled: Boolean
        get() = isEnabled

    val isMultiAdaptation: Boolean
        get() = isPad

    /** Whether the large-screen layouts are forced on whatever the device. */
    val forceAdapt: Boolean
        get() = remoteFlag("force_adapt")

    fun isLargeScreen(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Whether a pad's bottom sheet takes the whole height: in landscape, where half would be too low. */
    fun shouldUseFullHeight(context: Context): Boolean = isLandscape(context)

    /**
     * The window's size class: its width picks TINNY (under 320dp), SMALL (under 600), MIDDLE (under
     * 840), BIG (under 1200) or LAGE; its shape the level, 1 tall, 2 about square, 3 wide. Without a
     * context, the app's.
     */
    fun getSizeMode(context: Context?): DeviceFlags.SizeMode {
        val configuration = (context ?: AppEnv.context).resources.configuration
        val width = configuration.screenWidthDp
        val ratio = width.toFloat() / configuration.screenHeightDp.coerceAtLeast(1)
        val level = if (ratio < 0.8f) 0 else if (ratio <= 1.2f) 1 else 2
        return when {
            width < 320 -> DeviceFlags.SizeMode.TINNY
            width < 600 -> DeviceFlags.SizeMode.SMALL
            width < 840 -> DeviceFlags.SizeMode.entries[DeviceFlags.SizeMode.MIDDLE_LV1.ordinal + level]
            width < 1200 -> DeviceFlags.SizeMode.entries[DeviceFlags.SizeMode.BIG_LV1.ordinal + level]
            else -> DeviceFlags.SizeMode.entries[DeviceFlags.SizeMode.LAGE_LV1.ordinal + level]
        }
    }

    fun sizeOf(context: Context?): DeviceFlags.SizeMode = getSizeMode(context)
}

object DeviceFlags : ScreenFlags() {
    enum class SizeMode {
        TINNY, SMALL, MIDDLE_LV1, MIDDLE_LV2, MIDDLE_LV3, BIG_LV1, BIG_LV2, BIG_LV3, LAGE_LV1, LAGE_LV2, LAGE_LV3
    }
}
