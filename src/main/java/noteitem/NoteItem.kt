package noteitem

import com.xingin.entities.notedetail.NoteFeed

/** A list item showing a note. */
class NoteItem(@JvmField val note: NoteFeed)
