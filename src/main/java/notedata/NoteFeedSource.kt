package notedata

import com.xingin.entities.notedetail.CaldaLix

/** Gives the note a page or section currently shows (each call reads the current one). */
interface NoteFeedSource {
    fun getCaldaLix(): CaldaLix

    fun caldaLix(): CaldaLix = getCaldaLix()
}

typealias NoteDataProvider = NoteFeedSource
