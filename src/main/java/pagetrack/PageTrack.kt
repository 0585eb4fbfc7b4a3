package pagetrack

import tracker.TrackerBuilder
import tracker.TrackerModel

typealias TrackingHelper = tracker.ViewTracker

object PageEventTracker {
    /** The end of the named page after duration milliseconds; the caller sends it. */
    @JvmStatic
    fun buildPageEndEvent(pageName: String, duration: Long): TrackerBuilder =
        TrackerBuilder()
            .withPage { setPageName(pageName); setDuration(duration.toInt()) }
            .withEvent { setAction(TrackerModel.NormalizedAction.page_end) }
}
