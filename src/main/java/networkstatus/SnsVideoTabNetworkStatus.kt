/*
 * Fills the SnsSnsVideoTabNetworkStatus APM builder from a request record. It sets event id 1181
 * and sample rate 1.0, the load index and note count, the result as a trackNum code, the failure
 * reason (empty when null), and the duration as end minus start.
 */
package networkstatus

import apmtracker.ApmModel.SnsSnsVideoTabNetworkStatus
import feed.request.RequestRecord

class SnsVideoTabNetworkStatus(val trackInfo: RequestRecord) : Function1<SnsSnsVideoTabNetworkStatus.Builder, Unit> {
    override fun invoke(target: SnsSnsVideoTabNetworkStatus.Builder) {
        target.eventId = 1181
        target.y()
        target.sampleRate = 1.0f
        target.y()
        target.loadIndex = trackInfo.loadIndex
        target.y()
        target.resultStatus = trackInfo.resultStatus.trackNum
        target.y()
        target.failureReason = trackInfo.failureReason ?: ""
        target.y()
        target.duration = trackInfo.run { endTime - startTime }
        target.y()
        target.noteCount = trackInfo.noteCount
        target.y()
        // The note id list is the record's description with a "noteIdList:" prefix, so a
        // description x becomes "noteIdList:x".
        val noteIds = "noteIdList:" + trackInfo.description
        target.noteIdList = noteIds ?: ""
        target.y()
    }
}
