// Stand-in for the follow and feedback calls of the app's backend, over the in-memory store (see
// Backend): a follow adds the user to the viewer's follows, an unfollow drops them, the follows are
// listed by the names the store knows (note authors, commenters), a feedback is kept.
package backend

import com.xingin.entities.AtUserInfo
import feedbackapi.FeedbackApi
import follow.FollowService
import follow.UnfollowResult
import io.reactivex.Observable
import result.CommonResult

object FollowBackend : FollowService, FeedbackApi {

    /** Fails when the viewer already follows the user. */
    override fun follow(userId: String): Observable<CommonResult> =
        Observable.fromCallable {
            check(Backend.store.followed.add(userId)) { "already following $userId" }
            CommonResult()
        }

    /** Fails when the viewer does not follow the user. */
    override fun unfollow(userId: String): Observable<UnfollowResult> =
        Observable.fromCallable {
            check(Backend.store.followed.remove(userId)) { "not following $userId" }
            UnfollowResult()
        }

    override fun followings(): Observable<List<AtUserInfo>> =
        Observable.fromCallable {
            val known = Backend.store.feed.mapNotNull { it.note?.user }.map { it.userid to it.nickname } +
                Backend.store.comments.mapNotNull { it.user }.map { it.userid to it.nickname }
            Backend.store.followed.mapNotNull { id -> known.firstOrNull { it.first == id }?.let { AtUserInfo(id, it.second) } }
        }

    override fun sendFeedback(targetId: String, category: String, type: String, bizId: String, trackId: String, bizType: String): Observable<CommonResult> =
        Observable.fromCallable {
            Backend.store.feedbacks.add(mapOf("target_id" to targetId, "category" to category, "type" to type, "biz_id" to bizId,
                "track_id" to trackId, "biz_type" to bizType))
            CommonResult()
        }
}
