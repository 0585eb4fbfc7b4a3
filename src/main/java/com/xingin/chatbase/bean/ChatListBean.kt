package com.xingin.chatbase.bean

import com.xingin.chatbase.db.entity.Chat
import com.xingin.chatbase.db.entity.ChatSet
import com.xingin.chatbase.db.entity.GroupChat
import com.xingin.chatbase.db.entity.MsgHeader

/** The user's message list as the message server sends it. */
class ChatListBean {
    @JvmField var header: MsgHeader = MsgHeader()
    @JvmField var chats: List<Chat> = emptyList()
    @JvmField var groupChats: List<GroupChat> = emptyList()
    @JvmField var chatSets: List<ChatSet> = emptyList()
}
