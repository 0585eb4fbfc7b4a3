/*
 * Wraps listOf to make a one-item read-only list, callable statically from Java.
 */
package commonutil

object ListUtils {
    @JvmStatic
    fun <T> singletonList(item: T): List<T> = listOf(item)
}
