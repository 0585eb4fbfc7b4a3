/*
 * Describes one feed request: five constructor values fix its identity, and mutable fields hold
 * timing, note count, status and text. Equality and hashing use only the five constructor values,
 * so updating the statistics never changes how a record compares or hashes. toString reports the
 * statistics, with duration computed as endTime minus startTime.
 */
package feed.request

class RequestRecord(
    val requestType: RequestType,
    val actionType: LoadType,
    val requestId: String = "",
    val refreshType: RefreshType,
    val loadIndex: Int = 0
) {

    /**
     * Epoch milliseconds; withEmptyCheck sets both.
     */
    var startTime = 0L
    var endTime = 0L

    var noteCount = 0

    /**
     * Starts as SUCCESS, so a record never passed to withEmptyCheck reports success.
     */
    var resultStatus = ResultStatus.SUCCESS
    var failureReason = ""
    var description = ""

    /**
     * Uses only the five constructor values, with multiplier 31, which matches equals.
     */
    override fun hashCode(): Int {
        var result = requestType.hashCode()
        result = 31 * result + actionType.hashCode()
        result = 31 * result + requestId.hashCode()
        result = 31 * result + refreshType.hashCode()
        return 31 * result + loadIndex
    }

    override fun toString(): String {
        val requestType = requestType
        val actionType = actionType
        val requestId = requestId
        val refreshType = refreshType
        val resultStatus = resultStatus
        val failureReason = failureReason
        // For example, start 1000 and end 1250 give 250; while endTime is still 0, the value is
        // negative.
        val duration = endTime - startTime
        val noteCount = noteCount
        val desc = description
        return "requestType=$requestType, actionType=$actionType, requestId='$requestId', refreshType=$refreshType, resultStatus=$resultStatus, failureReason='$failureReason', duration=$duration, noteCount=$noteCount, desc=$desc)"
    }

    /**
     * Two records are equal when requestType, actionType, requestId, refreshType and loadIndex all
     * match, whatever their timing or status.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestRecord) return false
        val record2 = other as RequestRecord?
        if (requestType != record2!!.requestType) return false
        if (actionType != record2!!.actionType) return false
        if (requestId != record2!!.requestId) return false
        if (refreshType != record2!!.refreshType) return false
        if (loadIndex != record2!!.loadIndex) return false
        return true
    }
}
