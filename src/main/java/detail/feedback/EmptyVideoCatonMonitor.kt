/*
 * VideoCatonMonitor that does nothing: it ignores player states, slides and feedback requests, and
 * release has no work. getCallback returns a DetailStore that no method in this class ever fires.
 */
package detail.feedback

import com.xingin.entities.notedetail.NoteFeed
import events.DetailStore
import events.EventSubject
import videoinfo.VideoPlayInfo
import videostate.VideoPlayerState

class EmptyVideoCatonMonitor : VideoCatonMonitor {
    var callback = DetailStore<Unit>()

    override fun onVideoState(
        currentState: VideoPlayerState,
        feed: NoteFeed?,
        position: Int,
        sourceNoteId: String,
        action: (Int) -> VideoPlayInfo
    ) {
    }

    override fun release() {  }

    override fun getCallback(): EventSubject<Unit> = callback

    override fun showFeedbackToast(feed: NoteFeed?, position: Int, action: (Int) -> VideoPlayInfo) {
    }

    override fun onSlide() {

    }
}
