package redvideo

import com.xingin.redplayer.ui.RedPlayerView
import videotrack.VideoTrackModel

object PlayerViewUtils {
    /** The tracking model of the view's player, if it has one. */
    @JvmStatic
    fun getTrackModel(view: RedPlayerView): VideoTrackModel? = view.player?.trackModel
}
