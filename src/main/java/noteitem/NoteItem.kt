package noteitem

import com.xingin.entities.notedetail.CaldaLix

/** A list item showing a note. */
class NoteItem(@JvmField val note: CaldaLix)
