package commententity

/** The server's plain answer to an action: whether it succeeded, and why not. */
class CommonResult @JvmOverloads constructor(@JvmField val success: Boolean = true, @JvmField val msg: String = "")

typealias CommentInfo = commentmodel.CommentInfo
