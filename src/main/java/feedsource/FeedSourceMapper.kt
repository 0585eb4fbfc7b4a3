package feedsource

/** The tracked channel of a feed: the source its notes were loaded from names it. */
object FeedSourceMapper {
    @JvmStatic
    fun toChannelId(source: String): String = source

    @JvmStatic
    fun toChannelName(source: String): String = source
}
