package channel

/** The channel a comment page is opened from, by its track name. */
enum class ChannelType(@JvmField val trackName: String) {
    NOTE_DETAIL("note_detail");

    fun getTrackName(): String = trackName
}
