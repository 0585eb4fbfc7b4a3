package theme

import android.content.res.Configuration
import env.AppEnv

/** Whether the app shows its light or its dark theme, which follows the system's night mode. */
object ThemeManager {
    fun isDarkMode(): Boolean =
        AppEnv.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun isLightMode(): Boolean = !isDarkMode()

    fun isLightTheme(): Boolean = isLightMode()

    /** The theme shown now: true for the dark one. */
    fun currentMode(): Boolean = isDarkMode()
}
