package util

/** Keys made of several parts. */
object KeyUtils {
    /** The parts joined with "_". */
    @JvmStatic
    fun concat(vararg parts: String): String = parts.joinToString("_")
}
