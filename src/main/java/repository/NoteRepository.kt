package repository

import com.xingin.entities.notedetail.NoteFeed

/** The notes of the video tab's feed, as its last first page brought them. */
class NoteRepository {
    var notes: List<NoteFeed> = emptyList()
        private set

    fun update(notes: List<NoteFeed>) {
        this.notes = notes
    }
}
