/*
 * Fills the SnsRedTvNetworkStatus APM builder from a request record. It sets event id 1464 and
 * sample rate 1.0, the action, result and refresh trackNum codes, and the failure reason and
 * request id, each empty when null.
 */
package networkstatus

import apmtracker.ApmModel.SnsRedTvNetworkStatus
import feed.request.RequestRecord

class RedTvNetworkStatus(val trackInfo: RequestRecord) : Function1<SnsRedTvNetworkStatus.Builder, Unit> {
    override fun invoke(target: SnsRedTvNetworkStatus.Builder) {
        target.eventId = 1464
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
        // Duration is end minus start, so start 300 and end 900 give 600.
        target.duration = trackInfo.run { endTime - startTime }
        target.y()
    }
}
