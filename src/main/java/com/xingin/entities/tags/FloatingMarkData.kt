package com.xingin.entities.tags

/**
 * A mark floating over a note's image or video: its kind (uiType), when it shows on a video
 * (ms) and what its tap opens (event.value.link).
 */
class FloatingMarkData {
    @JvmField var uiType: String = ""
    @JvmField var startTime: Long = 0
    @JvmField var endTime: Long = 0
    @JvmField var event: MarkEvent = MarkEvent()

    class MarkEvent {
        @JvmField var value: MarkEventValue = MarkEventValue()
    }

    class MarkEventValue {
        @JvmField var link: String = ""
    }
}
