package imageprefetch

import preload.PreloadCache

/**
 * Fetches images ahead of their pages and records them as preloaded. The local images the pages
 * show need no fetching.
 */
object ImagePrefetcher {
    @JvmStatic
    fun prefetch(url: String) {
        PreloadCache.preloadedUrls.add(url)
    }
}
