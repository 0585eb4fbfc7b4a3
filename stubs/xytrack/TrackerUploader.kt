// Stand-in for the analytics SDK's uploader (tracker events and APM reports). Nothing is sent:
// each event handed over is kept in memory, in order, so a test or a run can read it back.
package xytrack

import java.util.concurrent.CopyOnWriteArrayList
import tracker.TrackerModel

object TrackerUploader {
    /** Tracker events, in the order they were sent. */
    @JvmField
    val events: MutableList<TrackerModel.Tracker> = CopyOnWriteArrayList()

    /** APM and error reports (the payload objects the app's code hands over), in order. */
    @JvmField
    val apmEvents: MutableList<Any> = CopyOnWriteArrayList()

    @JvmStatic
    fun send(event: TrackerModel.Tracker) {
        events.add(event)
    }

    @JvmStatic
    fun sendApm(report: Any) {
        apmEvents.add(report)
    }

    @JvmStatic
    fun clear() {
        events.clear()
        apmEvents.clear()
    }
}
