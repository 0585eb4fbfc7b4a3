package config

/** Whether the large-screen engage bar also scales down at the middle and big sizes. */
object ThemeSwitch {
    fun isEnabled(): Boolean = remoteFlag("theme_scale_switch")
}
