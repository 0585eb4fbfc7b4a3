package video

import com.xingin.entities.notedetail.CaldaLix

/** What happened to the player of the note at position (null note: the item's). */
enum class VideoEventType { FIRST_ATTACH_TO_WINDOW, VIDEO_PAUSE }

data class VideoEvent(val type: VideoEventType, val note: CaldaLix?, val position: Int)
