// Stand-in for the analytics SDK's APM event schema under its shrunk name pw4.Tracker
// (protobuf-lite messages, not served): the account-binding API status event, whose Builder the
// app's code fills, calling y() (the change notification) after each field.
package pw4

import xytrack.com.google.protobuf.p

object Tracker {
    class SnsClientBindApiStatus {
        class Builder : p.a() {
            var eventId = 0
            var sampleRate = 0f
            var statusCode = 0
            var bindWay = ""
            var source = ""
            var errorMsg = ""
            var bindDetail = ""
        }
    }
}
