package errorutil

/** A request the server refused, with its code. */
class ServerError(@JvmField val code: Int, message: String) : RuntimeException(message)

object ErrorCodeUtils {
    /** The server's code of a failed request, -1 for other failures. */
    @JvmStatic
    fun getErrorCode(error: Throwable): Int = (error as? ServerError)?.code ?: -1
}
