package trackdata

import notedata.NoteSourceProvider

/**
 * The tracking context of a note-detail feed, shared by the notes of one page: where the page was
 * opened from (source, the source note), how list positions map to note indexes, the page's kind,
 * and per-note state (player ids, note tags, which notes were already impressed).
 */
open class TrackDataHelper @JvmOverloads constructor(
    /** The page source, as the tracker events name it. */
    @JvmField var source: String = "",
    /** The note the page was opened from. */
    override var sourceNoteId: String = "",
    /** List position of the first note: position - offset is the note's index in the feed. */
    private val positionOffset: Int = 0,
    private val videoType: Boolean = false,
    private val newTrackMode: Boolean = false,
    private val fromNoteSource: Boolean = false,
    private val sourceNoteOverride: Boolean = false,
    private val pinned: Boolean = false,
) : NoteSourceProvider {
    /** Note id to the id of the player that plays it. */
    @JvmField
    val playerIds: MutableMap<String, String> = HashMap()

    /** Note id to the tag the note is tracked with. */
    @JvmField
    val noteTags: MutableMap<String, String> = HashMap()

    private val impressed = HashSet<String>()

    fun sourceNoteId(): String = sourceNoteId

    fun positionOffset(): Int = positionOffset

    fun getPositionOffset(): Int = positionOffset

    /** The same offset, as the feed's forward loads counted it. */
    val loadForwardOffset: Int
        get() = positionOffset

    fun isVideoType(): Boolean = videoType

    fun isNewTrackMode(): Boolean = newTrackMode

    fun isFromNoteSource(): Boolean = fromNoteSource

    fun isSourceNoteOverride(): Boolean = sourceNoteOverride

    fun isPinned(): Boolean = pinned

    fun getPlayerId(noteId: String): String = playerIds[noteId] ?: ""

    fun playerId(noteId: String): String = getPlayerId(noteId)

    fun getNoteTag(noteId: String): String = noteTags[noteId] ?: ""

    fun isImpressed(noteId: String): Boolean = synchronized(impressed) { noteId in impressed }

    fun markImpressed(noteId: String) {
        synchronized(impressed) { impressed.add(noteId) }
    }
}

/** Another name of TrackDataHelper. */
typealias DataHelper = TrackDataHelper
typealias NoteTrackInfo = TrackDataHelper
