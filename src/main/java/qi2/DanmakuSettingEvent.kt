package qi2

/** A change the user makes to how a video's danmaku show. */
sealed class DanmakuSettingEvent {
    /** A setting of kind went from oldValue to newValue. */
    class Changed(val kind: SettingKind, val oldValue: Int, val newValue: Int) : DanmakuSettingEvent()

    /** The item at index (1-based in the feed) turned to landscape or back. */
    class Rotated(val index: Int, val landscape: Boolean) : DanmakuSettingEvent()
}

/** What a danmaku setting sets: transparency (0 to 255) or speed (a level, see setSpeed2). */
enum class SettingKind { TRANSPARENCY, SPEED }
