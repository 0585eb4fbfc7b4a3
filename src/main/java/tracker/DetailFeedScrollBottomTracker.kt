package tracker

import com.xingin.entities.notedetail.NoteFeed
import tracker.TrackerModel.NormalizedAction
import tracker.TrackerModel.PageInstance

/**
 * How long the note-detail feed stays scrolled to its bottom: the page starts it when the
 * loading footer shows (startTime, uptime ms), the footer reports it when it leaves.
 */
class DetailFeedScrollBottomTracker {
    var startTime = 0L
    var noteFeed: NoteFeed? = null
    var source = ""
    var position = -1
    var sessionId = ""
    var fromSource = ""
}

/** Sends one page_end event with the time spent at the feed's bottom. */
class ScrollBottomDurationTask(private val duration: Long, private val tracker: DetailFeedScrollBottomTracker) : Runnable {
    override fun run() {
        TrackerBuilder()
            .withPage { setPageInstance(PageInstance.note_detail_r10); setSource(tracker.source) }
            .withNoteTarget { setNoteId(tracker.noteFeed?.id ?: "") }
            .withIndex { setObjectPosition(tracker.position) }
            .withEvent { setAction(NormalizedAction.page_end); setDuration(duration.toInt()) }
            .track()
    }
}
