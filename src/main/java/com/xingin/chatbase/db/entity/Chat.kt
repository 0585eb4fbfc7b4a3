package com.xingin.chatbase.db.entity

/** A one-to-one chat of the message list, as the message database keeps it. */
class Chat {
    @JvmField var localChatUserId: String = ""
    @JvmField var nickname: String = ""
}

/** A group chat of the message list. */
class GroupChat {
    @JvmField var localGroupChatId: String = ""
    @JvmField var groupName: String = ""
}

/**
 * A set of chats shown as one row: the notification boxes ("sysNotification",
 * "authorNotification") among them, with the messages of their box.
 */
class ChatSet {
    @JvmField var type: String = ""
    @JvmField var title: String = ""
    @JvmField var messages: List<String> = emptyList()
}

/** The head of the message list. */
class MsgHeader {
    @JvmField var title: String = ""
}
