/*
 * Static wrapper over substringBefore that returns the whole text when the delimiter is absent.
 */
package linkutils

object ImageInfoLinkPair {
    @JvmStatic
    fun substringBefore(text: String, delimiter: String): String = text.substringBefore(delimiter)
}
