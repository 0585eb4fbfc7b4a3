package follow

import api.ApiProvider
import io.reactivex.Observable
import result.CommonResult

/** Follows and unfollows users through the follow server. */
class FollowModel {
    fun follow(userId: String): Observable<CommonResult> = ApiProvider.getService(FollowService::class.java).follow(userId)

    fun unfollow(userId: String): Observable<UnfollowResult> = ApiProvider.getService(FollowService::class.java).unfollow(userId)
}
