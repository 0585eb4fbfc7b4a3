package caldalix

import com.xingin.account.AccountManager
import com.xingin.entities.notedetail.NoteFeed
import notes.NoteOwnerHelper

/** Whether the signed-in user of account wrote this note. */
fun NoteFeed.isCurrentUserNote(account: AccountManager): Boolean = NoteOwnerHelper.isSelfNote(this, account)
