// Stand-in for the analytics SDK's cross-process channel: what another process hands to the main
// process's tracker is kept in TrackerUploader.apmEvents, as (method, data), nothing is sent.
package crossprocess

import android.os.Bundle
import xytrack.TrackerUploader

class CrossProcessTracker {
    fun send(method: String, data: Bundle) {
        TrackerUploader.sendApm(method to data)
    }

    companion object {
        @JvmField
        val instance = CrossProcessTracker()
    }
}
