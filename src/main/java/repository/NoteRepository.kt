package repository

import com.xingin.entities.notedetail.CaldaLix

/** The notes of the video tab's feed, as its last first page brought them. */
class NoteRepository {
    var notes: List<CaldaLix> = emptyList()
        private set

    fun update(notes: List<CaldaLix>) {
        this.notes = notes
    }
}
