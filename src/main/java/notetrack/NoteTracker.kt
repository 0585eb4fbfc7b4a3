package notetrack

import com.xingin.entities.notedetail.NoteFeed
import tracker.TrackerBuilder
import tracker.noteTypeOf

object NoteTracker {
    /** The event of note at its place in the feed; the caller adds the action and sends it. */
    @JvmStatic
    fun buildNoteEvent(note: NoteFeed, position: Int): TrackerBuilder =
        TrackerBuilder().withNoteTarget { setNoteId(note.id); setNoteType(noteTypeOf(note.type)); setTrackId(note.trackId) }
            .withIndex { setObjectPosition(position) }
}
