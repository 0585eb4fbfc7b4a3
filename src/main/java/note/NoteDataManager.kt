package note

import com.xingin.entities.notedetail.NoteFeed

/** A note's data as a page's units pass it on. */
class NoteDataManager(@JvmField val note: NoteFeed)
