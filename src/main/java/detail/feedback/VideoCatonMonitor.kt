/*
 * Contract for playback-stall monitors, implemented here by a toast-showing monitor and an empty
 * one. The action parameter maps a list position to the VideoPlayInfo for that item. getCallback
 * exposes a Unit event stream.
 */
package detail.feedback

import com.xingin.entities.notedetail.NoteFeed
import events.EventSubject
import videoinfo.VideoPlayInfo
import videostate.VideoPlayerState

interface VideoCatonMonitor {
    fun onVideoState(
        currentState: VideoPlayerState,
        feed: NoteFeed?,
        position: Int,
        sourceNoteId: String,
        action: (Int) -> VideoPlayInfo
    )

    fun release()

    fun getCallback(): EventSubject<Unit>

    fun showFeedbackToast(feed: NoteFeed?, position: Int, action: (Int) -> VideoPlayInfo)

    fun onSlide()
}
