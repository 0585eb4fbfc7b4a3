package commonresult

/** The plain answer of a server action: whether it succeeded, and the server's message. */
class CommonResult(@JvmField val success: Boolean = true, @JvmField val msg: String = "")
