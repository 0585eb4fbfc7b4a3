package com.xingin.chatbase.cache

/** The message list's rows: its header, then the chats, group chats and chat sets. */
class MsgViewModel {
    @JvmField
    val rows: MutableList<Any> = mutableListOf()
}
