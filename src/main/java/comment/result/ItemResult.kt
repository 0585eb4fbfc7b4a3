package comment.result

/** The comment item loaded for an id, or why it could not be. */
class ItemResult(@JvmField val item: Any?, @JvmField val error: Throwable? = null)
