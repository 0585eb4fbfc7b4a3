package app.music.model

import com.xingin.entities.NoteItemBean

/**
 * Wrapper for music notes response
 */
data class MusicNotesResponse(
        val notes: List<NoteItemBean>
)
