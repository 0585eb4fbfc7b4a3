package notetype

import tracker.noteTypeOf

/** A note's type as tracking writes it (short_note, video_note). */
object NoteTypeFormatter {
    @JvmStatic
    fun format(type: String): String = noteTypeOf(type).name
}
