/*
 * Fills the SnsFollowFeedNetworkStatus APM builder from a request record. It sets event id 1065
 * and sample rate 1.0, the action, result and refresh values as trackNum codes, and the failure
 * reason, which is empty when null.
 */
package networkstatus

import apmtracker.ApmModel.SnsFollowFeedNetworkStatus
import feed.request.RequestRecord

class FollowFeedNetworkStatus(val trackInfo: RequestRecord) : Function1<SnsFollowFeedNetworkStatus.Builder, Unit> {
    override fun invoke(target: SnsFollowFeedNetworkStatus.Builder) {
        target.eventId = 1065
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
        // Duration is end minus start, so start 500 and end 800 give 300.
        target.duration = trackInfo.run { endTime - startTime }
        target.y()
    }
}
