package com.xingin.entities.im

/** Who a note or comment is shared to in a chat; isOnline when the user is online now. */
class ShareTargetBean(
    @JvmField val userId: String = "",
    @JvmField val targetType: String = "",
    @JvmField val fromInApp: Boolean = false,
    @JvmField val isOnline: Boolean = false,
    /** Where the target was found (recent chats, followings ...). */
    @JvmField val source: String = ""
) {
    val id: String get() = userId
}
