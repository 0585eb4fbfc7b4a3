package channel

/** The channel a page was opened from, by the name the tracker knows it by. */
enum class PageTrackName(val trackName: String) {
    EXPLORE("explore_feed"),
    FOLLOW("follow_feed"),
    NOTE_DETAIL("note_detail_r10"),
    OTHER("other")
}
