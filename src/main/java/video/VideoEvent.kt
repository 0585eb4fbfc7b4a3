package video

import com.xingin.entities.notedetail.NoteFeed

/** What happened to the player of the note at position (null note: the item's). */
enum class VideoEventType { FIRST_ATTACH_TO_WINDOW, VIDEO_PAUSE }

data class VideoEvent(val type: VideoEventType, val note: NoteFeed?, val position: Int)
