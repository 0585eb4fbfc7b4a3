package com.xingin.entities.chat

/** A chat contact: followStatus is "both" when they follow each other. */
class MsgUserBean {
    @JvmField var followStatus: String = ""
    @JvmField var isInteract: Boolean = false
}
