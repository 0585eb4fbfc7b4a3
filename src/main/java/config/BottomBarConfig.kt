package config

/** Whether the note item's bottom bar is switched off. */
object BottomBarConfig {
    fun isDisabled(): Boolean = remoteFlag("bottom_bar_disabled")
}
