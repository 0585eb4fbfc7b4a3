package note

import com.xingin.entities.notedetail.CaldaLix

/** A note's data as a page's units pass it on. */
class NoteDataManager(@JvmField val note: CaldaLix)
