package notes

import com.xingin.account.AccountManager
import com.xingin.entities.notedetail.CaldaLix

object NoteOwnerHelper {
    /** Whether the signed-in user wrote the note. */
    @JvmStatic
    fun isSelfNote(note: CaldaLix, account: AccountManager): Boolean = account.isMe(note.user.id)
}
