package follow

import io.reactivex.Observable
import result.CommonResult

/** The follow server's calls. */
interface FollowService {
    fun follow(userId: String): Observable<CommonResult>

    fun unfollow(userId: String): Observable<UnfollowResult>
}
