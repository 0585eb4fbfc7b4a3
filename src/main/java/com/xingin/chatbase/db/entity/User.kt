package com.xingin.chatbase.db.entity

/** A chat contact as the chat database keeps it: followStatus is "both" when they follow each other. */
class User {
    @JvmField var followStatus: String = ""
    @JvmField var isInteract: Boolean = false
}
