package text

import util.KeyUtils

/** Keys made of several parts, as util.KeyUtils makes them. */
object TextJoiner {
    @JvmStatic
    fun join(vararg parts: String): String = KeyUtils.concat(*parts)
}
