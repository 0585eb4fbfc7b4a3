package result

/** A server call's plain answer: whether it succeeded, and its message. */
open class CommonResult(@JvmField val success: Boolean = true, @JvmField val msg: String = "")
