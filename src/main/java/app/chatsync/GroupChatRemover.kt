/*
 * Deletes the group chat in groupChatRef, telling the images feed before the database delete.
 */
package app.chatsync

import app.chatitem.ChatItemRef
import app.feed.ImagesFeedController
import com.xingin.chatbase.db.entity.GroupChat

class GroupChatRemover(
    private val groupChatRef: ChatItemRef,
    private val holder: ChatMsgHolder
) : (Any?) -> Unit {
    override fun invoke(s: Any?) {
        // If the item is not a GroupChat, this cast throws, so nothing is deleted.
        ImagesFeedController.onChatDeleted((groupChatRef.item as GroupChat).localGroupChatId)
        holder.msgDbManager.deleteGroupChat(groupChatRef.item as GroupChat)
    }
}
