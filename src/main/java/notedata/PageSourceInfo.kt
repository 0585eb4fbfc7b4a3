package notedata

/** The page a note was opened from (its source and the source's id), as tracking groups it. */
class PageSourceInfo(@JvmField val pageSource: String, @JvmField val pageSourceId: String)
