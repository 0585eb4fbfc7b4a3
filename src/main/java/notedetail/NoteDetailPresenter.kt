package notedetail

import com.xingin.entities.notedetail.NoteFeed

object NoteDetailPresenter {
    /** How a comment of showType is told apart in tracking ("normal" when it has none). */
    @JvmStatic
    fun checkShowType(showType: String?): String = showType?.takeIf { it.isNotBlank() } ?: "normal"

    /** Keeps note's place in its feed. */
    @JvmStatic
    fun syncPosition(note: NoteFeed, notePosition: Int) {
        note.position = notePosition
    }
}
