package notedata

import com.xingin.entities.notedetail.NoteFeed

/** Gives the note a page or section currently shows (each call reads the current one). */
interface NoteFeedSource {
    fun getNoteFeed(): NoteFeed

    fun noteFeed(): NoteFeed = getNoteFeed()
}

typealias NoteDataProvider = NoteFeedSource
