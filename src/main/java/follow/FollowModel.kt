package follow

import api.ApiProvider
import io.reactivex.Observable

/** Follows and unfollows users through the follow server. */
class FollowModel {
    fun unfollow(userId: String): Observable<UnfollowResult> = ApiProvider.getService(FollowService::class.java).unfollow(userId)
}
