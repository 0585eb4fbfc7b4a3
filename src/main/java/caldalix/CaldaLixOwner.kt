package caldalix

import com.xingin.account.AccountManager
import com.xingin.entities.notedetail.CaldaLix
import notes.NoteOwnerHelper

/** Whether the signed-in user of account wrote this note. */
fun CaldaLix.isCurrentUserNote(account: AccountManager): Boolean = NoteOwnerHelper.isSelfNote(this, account)
