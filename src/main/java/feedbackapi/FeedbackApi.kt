package feedbackapi

import api.ApiProvider
import io.reactivex.Observable
import result.CommonResult

/** The feedback server's calls. */
interface FeedbackApi {
    /** A feedback on a target (category: what about it, e.g. "user") met on a card (type, bizId) of a page (bizType). */
    fun sendFeedback(targetId: String, category: String, type: String, bizId: String, trackId: String, bizType: String): Observable<CommonResult>

    companion object {
        fun sendFeedback(targetId: String, category: String, type: String, bizId: String, trackId: String, bizType: String): Observable<CommonResult> =
            ApiProvider.getService(FeedbackApi::class.java).sendFeedback(targetId, category, type, bizId, trackId, bizType)
    }
}
