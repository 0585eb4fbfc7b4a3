package follow

import com.xingin.entities.AtUserInfo
import io.reactivex.Observable
import result.CommonResult

/** The follow server's calls. */
interface FollowService {
    fun follow(userId: String): Observable<CommonResult>

    fun unfollow(userId: String): Observable<UnfollowResult>

    /** The users the viewer follows. */
    fun followings(): Observable<List<AtUserInfo>>
}
