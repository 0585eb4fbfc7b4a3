/*
 * Deletes the ChatSet in chatSetRef through the holder, plus a message box for the two
 * notification types.
 */
package app.chatsync

import app.chatitem.ChatItemRef
import com.xingin.chatbase.db.entity.ChatSet

class ChatSetUpdater(
    private val holder: ChatMsgHolder,
    private val chatSetRef: ChatItemRef
) : (Any?) -> Unit {
    override fun invoke(s: Any?) {
        // This runs for every type. For example, type "authorNotification" then also calls
        // deleteAuthorMsgBox, while any other type stops after this delete.
        holder.msgDbManager.deleteChatSet(chatSetRef.item as ChatSet)
        // Notification sets also clear their matching message box
        if ((chatSetRef.item as ChatSet).type == "sysNotification") {
            holder.msgDbManager.deleteSysMsgBox()
        } else if ((chatSetRef.item as ChatSet).type == "authorNotification") {
            holder.msgDbManager.deleteAuthorMsgBox()
        }
    }
}
