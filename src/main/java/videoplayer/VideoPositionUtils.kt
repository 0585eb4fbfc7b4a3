package videoplayer

import com.xingin.redplayer.widget.RedPageVideoWidget

object VideoPositionUtils {
    /** Where the video of widget is, in ms (0 with no player). */
    @JvmStatic
    fun getCurrentPosition(widget: RedPageVideoWidget): Long = widget.player?.currentPosition ?: 0
}
