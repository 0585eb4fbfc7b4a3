/*
 * Static helper that gives a read-only one-element list and is callable from Java as
 * ListUtils.singletonListOf.
 */
package listutil

object ListUtils {
    @JvmStatic
    fun <T> singletonListOf(item: T): List<T> = listOf(item)
}
