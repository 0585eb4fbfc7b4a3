/*
 * Shared holder whose two lateinit fields must be set before either is read.
 */
package app.chatsync

import app.db.MsgDbManager
import com.xingin.chatbase.cache.MsgViewModel

class ChatMsgHolder {
    lateinit var msgViewModel: MsgViewModel
    lateinit var msgDbManager: MsgDbManager
}
