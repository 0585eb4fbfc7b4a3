/*
 * Deletes the chat held in chatRef, telling the images feed before the database delete.
 */
package app.chatsync

import app.chatitem.ChatItemRef
import app.feed.ImagesFeedController
import com.xingin.chatbase.db.entity.Chat

class ChatRemover(
    private val chatRef: ChatItemRef,
    private val holder: ChatMsgHolder
) : (String) -> Unit {
    override fun invoke(chatId: String) {
        // If the item is not a Chat, this cast throws before anything is deleted.
        ImagesFeedController.onChatDeleted((chatRef.item as Chat).localChatUserId)
        holder.msgDbManager.deleteChat(chatRef.item as Chat)
    }
}
