// Stand-in for the tracking debug tool's log (shrunk name mz3.d): d.b.a(response, env) writes an
// upload's response, with the environment it came from, to the device log.
package mz3

import android.util.Log

class d {
    fun a(response: String?, env: String) {
        Log.d("TrackDebug", "$env: $response")
    }

    companion object {
        @JvmField
        val b = d()
    }
}
