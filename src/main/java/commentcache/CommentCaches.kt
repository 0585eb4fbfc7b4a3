package commentcache

/** What the comment rows keep between binds (rendered texts, layouts, images, emoji, users), by key. */
open class CommentCache {
    private val entries = HashMap<String, Any>()

    operator fun get(key: String): Any? = entries[key]

    operator fun set(key: String, value: Any) {
        entries[key] = value
    }

    fun clear() = entries.clear()
}

object CommentTextCache : CommentCache()

object CommentLayoutCache : CommentCache()

object CommentImageCache : CommentCache()

object CommentEmojiCache : CommentCache()

object CommentUserCache : CommentCache()
