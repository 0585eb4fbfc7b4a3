/*
 * Maps FeedRefreshType to RefreshType and adds request bookkeeping to an s_2 stream.
 * withEmptyCheck passes lambdas to w, M, N and u_2 that set the start time, result status, failure
 * reason and end time on an optional RequestRecord. A null record leaves the stream's values
 * unchanged and records nothing.
 */
package feed.request

import feedload.FeedRefreshType
import gp4.s_2
import tp4.u_2
import tp4.w
import io.reactivex.internal.functions.Functions

/**
 * Any FeedRefreshType without its own branch maps to OTHER.
 */
fun FeedRefreshType.toRefreshType(): RefreshType {
    return when (this) {
        FeedRefreshType.COLD_START -> RefreshType.COLD_START
        FeedRefreshType.PRE_LOAD -> RefreshType.PRE_LOAD
        FeedRefreshType.PASSIVE_REFRESH -> RefreshType.PASSIVE_REFRESH
        FeedRefreshType.ACTIVE_REFRESH -> RefreshType.ACTIVE_REFRESH
        else -> RefreshType.OTHER
    }
}

/**
 * Records the timing and the result status of the request on [record].
 */
fun <T> s_2<T>.withEmptyCheck(
    record: RequestRecord?,
    onResult: ((T) -> Boolean)?,
    isResultEmpty: (T) -> Boolean
): s_2<T> {
    // The lambda passed to w sets startTime.
    val subscribed: s_2<T> = w(this, { record?.startTime = System.currentTimeMillis() }, Functions.EMPTY_ACTION)
    val checked: s_2<T> = subscribed.M(
        { result ->
            if (record != null) {
                // Emptiness is checked first, so a result that is both empty and flagged by
                // onResult counts as EMPTY; with onResult null, a non-empty result is SUCCESS.
                record.resultStatus = when {
                    isResultEmpty(result) -> ResultStatus.EMPTY
                    onResult?.invoke(result) == true -> ResultStatus.FEW_RESULTS
                    else -> ResultStatus.SUCCESS
                }
            }
        }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
    ).N { error ->
        record?.resultStatus = ResultStatus.FAILED
        // A null error message is stored as an empty string.
        record?.failureReason = error.message.orEmpty()
    }
    // The lambda passed to u_2 sets endTime.
    return u_2(checked) { record?.endTime = System.currentTimeMillis() }
}
