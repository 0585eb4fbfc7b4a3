package follow

import io.reactivex.Observable

/** The follow server's calls. */
interface FollowService {
    fun unfollow(userId: String): Observable<UnfollowResult>
}
