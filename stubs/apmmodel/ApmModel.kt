// Stand-in for the analytics SDK's APM event schema of login (protobuf-lite messages, not
// served): the client login status and the privacy-policy click, whose Builders the app's code
// fills; y() is the builder's change notification.
package apmmodel

import xytrack.com.google.protobuf.p

object ApmModel {
    class ClientLoginStatus {
        class Builder : p.a() {
            var metricId = 0
            var sampleRate = 0f
            var page = ""
            var action = ""
            var apiType = ""
            var type = ""
            var code = 0
            var errorMsg = ""
        }
    }

    class SnsAndroidPrivacyPolicyClick {
        class Builder : p.a() {
            private val fields = IntArray(3)
            private var rate = 0f
            val sampleRate get() = rate
            val metricId get() = fields[0]
            val resultCode get() = fields[1]
            val duration get() = fields[2]

            fun setMetricId(v: Int) = apply { fields[0] = v; y() }
            fun setSampleRate(v: Float) = apply { rate = v; y() }
            fun setResultCode(v: Int) = apply { fields[1] = v; y() }
            fun setDuration(v: Int) = apply { fields[2] = v; y() }
        }
    }
}
