package orientation

/** Whether the video turns to full screen by itself when the phone is turned. */
object LandscapeWindowReset {
    @JvmStatic
    var enableAutoFullscreen: Boolean = false
}
