// Stand-in for the image pipeline's bitmap cache (a memory/disk device): it keeps the addresses
// it was asked to evict; the stand-in pipeline caches nothing.
package bitmapcache

import java.util.concurrent.CopyOnWriteArrayList

object BitmapCache {
    @JvmField
    val evicted: MutableList<String> = CopyOnWriteArrayList()

    @JvmStatic
    fun evict(url: String, includeDisk: Boolean) {
        evicted.add(url)
    }
}
