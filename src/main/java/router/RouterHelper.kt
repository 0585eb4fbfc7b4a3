package router

import com.xingin.android.xhscomm.router.RouterBuilder
import com.xingin.android.xhscomm.router.Routers

object RouterHelper {
    /** A route to link from caller carrying one string extra. */
    fun build(link: String, caller: String, key: String, value: String?): RouterBuilder =
        Routers.build(link).setCaller(caller).withString(key, value)
}
