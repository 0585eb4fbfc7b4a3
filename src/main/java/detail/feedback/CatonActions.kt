package detail.feedback

import android.view.View
import com.xingin.entities.notedetail.NoteFeed
import io.reactivex.functions.Consumer
import videoinfo.VideoPlayInfo

/** A stall lasted long enough: the monitor shows its toast over the activity. */
class BufferingTimeoutAction(
    private val monitor: VideoCatonToastMonitor,
    private val feed: NoteFeed?,
    private val position: Int,
    @Suppress("UNUSED_PARAMETER") sourceNoteId: String,
    private val action: (Int) -> VideoPlayInfo
) : Consumer<Long> {
    override fun accept(tick: Long) {
        monitor.showErrorToast(feed, monitor.activity.window.decorView, position, action)
    }
}

/** The stall toast was tapped: it goes, and the playback feedback dialog opens. */
class ToastClickAction(
    private val monitor: VideoCatonToastMonitor,
    private val feed: NoteFeed?,
    private val position: Int,
    private val action: (Int) -> VideoPlayInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        monitor.toastPopup?.dismiss()
        monitor.showFeedbackToast(feed, position, action)
    }
}
