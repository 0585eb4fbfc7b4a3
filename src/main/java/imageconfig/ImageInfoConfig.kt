package imageconfig

/** Which of the note's async widgets its body takes: a bit set, widened by enableWidgets. */
class ImageInfoConfig {
    var enabledWidgets: Int = 0
        private set

    fun enableWidgets(flags: Int) {
        enabledWidgets = enabledWidgets or flags
    }
}
