package preload

/** The image addresses fetched ahead of their pages (the current page's controller evicts them). */
object PreloadCache {
    @JvmField
    val preloadedUrls: MutableSet<String> = LinkedHashSet()
}

typealias AsyncViewCache = asyncinflate.AsyncInflater
