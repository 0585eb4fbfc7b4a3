package player

/** Where a video player plays from: the url, how to play it and how to cache it. */
class ImageInfoControllerHelper(@JvmField var videoUrl: String = "") {

    class PlayConfig {
        @JvmField var isLocalVideo = false
        @JvmField var isLocalCache = false
    }

    class CacheConfig {
        /** How the player caches what it loads; 0 caches nothing. */
        @JvmField var cacheMode = 1
    }

    @JvmField
    val playConfig = PlayConfig()
    private val cache = CacheConfig()

    fun cacheConfig(): CacheConfig = cache
}
