package notes

import com.xingin.account.AccountManager
import com.xingin.entities.notedetail.NoteFeed

object NoteOwnerHelper {
    /** Whether the signed-in user wrote the note. */
    @JvmStatic
    fun isSelfNote(note: NoteFeed, account: AccountManager): Boolean = account.isMe(note.user.id)
}
