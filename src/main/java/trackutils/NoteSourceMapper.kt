package trackutils

/** The source a page was opened from, as tracking names it. */
object NoteSourceMapper {
    /** Sources are tracked in lower case, an empty one as "other". */
    @JvmStatic
    fun toTrackSource(source: String?): String = source?.lowercase()?.ifEmpty { null } ?: "other"
}
