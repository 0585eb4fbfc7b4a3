/*
 * Records the hotlist page stay time as the time elapsed since the tracker's pageStartTime,
 * truncated to Int. It then resets the start to zero, so pageStartTime must be set again before
 * the next call.
 */
package app.hotlist.tracking

import android.os.SystemClock
import trackmodel.TrackerModel

class PageDurationRecorder(private val tracker: ResultNoteTracker) : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(fn: TrackerModel.Page.Builder) {
        fn.setPageInstance(TrackerModel.PageInstance.community_hotlist_page)
        fn.setDuration((SystemClock.elapsedRealtime() - tracker.pageStartTime).toInt())
        tracker.pageStartTime = 0L
    }
}
