package follow

import result.CommonResult

/** The server's answer to an unfollow. */
class UnfollowResult(success: Boolean = true, msg: String = "") : CommonResult(success, msg)
