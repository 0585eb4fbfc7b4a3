/*
 * Fills the SnsHomeFeedNetworkStatus APM builder from a request record. It sets event id 1066 and
 * sample rate 1.0, the action, result and refresh trackNum codes, and the failure reason and
 * request id, each empty when null.
 */
package networkstatus

import apmtracker.ApmModel.SnsHomeFeedNetworkStatus
import feed.request.RequestRecord

class HomeFeedNetworkStatus(val trackInfo: RequestRecord) : Function1<SnsHomeFeedNetworkStatus.Builder, Unit> {
    override fun invoke(target: SnsHomeFeedNetworkStatus.Builder) {
        target.eventId = 1066
        target.y()
        target.sampleRate = 1.0f
        target.y()
        target.actionType = trackInfo.actionType.trackNum
        target.y()
        target.failureReason = trackInfo.failureReason ?: ""
        target.y()
        target.resultStatus = trackInfo.resultStatus.trackNum
        target.y()
        target.refreshType = trackInfo.refreshType.trackNum
        target.y()
        target.requestId = trackInfo.requestId ?: ""
        target.y()
        // Duration is end minus start, so start 1000 and end 1250 give 250.
        target.duration = trackInfo.run { endTime - startTime }
        target.y()
    }
}
