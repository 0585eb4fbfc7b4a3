// Stand-in for the analytics SDK's task dispatcher: each tracking task posted is kept in
// TrackerUploader.apmEvents, in order; nothing is sent.
package trackdispatch

import xytrack.TrackerUploader

object TrackTaskDispatcher {
    @JvmStatic
    fun post(task: Any) {
        TrackerUploader.sendApm(task)
    }
}
