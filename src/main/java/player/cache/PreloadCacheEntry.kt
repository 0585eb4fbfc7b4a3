package player.cache

import prefetch.PrefetchTask

/** What was put in the player's cache for one list position: the prefetch requests and their notes. */
class PreloadCacheEntry {
    val preloadCaches: MutableList<PrefetchTask> = ArrayList()
    val preloadNotes: MutableList<String> = ArrayList()
}
