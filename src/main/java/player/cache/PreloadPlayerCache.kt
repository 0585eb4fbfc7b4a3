/*
 * Keeps preload entries by position. clearPlayerCache empties the caches and notes of the entry at
 * the given position, creating an empty entry there first if none exists.
 */
package player.cache

import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.redplayer.ui.RedPlayerView
import fq4.h_2
import pageintent.PageIntent
import util.pair.IntPair

class PreloadPlayerCache(
    adapter: MultiTypeAdapter?,
    eventSubject: h_2<IntPair>?,
    pageIntentImpl: PageIntent
) : PlayerCacheClearer {

    //每个位置对应放入PlayerCache中的数据
    val positionCache = HashMap<Int, PreloadCacheEntry>()
    val pageIntent: PageIntent

    init {
        pageIntent = pageIntentImpl
    }

    override fun clearPlayerCache(position: () -> Int, playerView: RedPlayerView) {
        val realPos = position()
        // After a call, the map always holds an entry for that position, e.g. clearing position 3
        // on an empty map adds one empty entry.
        var value = positionCache[realPos]
        if (value == null) {
            value = PreloadCacheEntry()
            positionCache[realPos] = value
        }
        value.preloadCaches.clear()
        value.preloadNotes.clear()
    }
}
