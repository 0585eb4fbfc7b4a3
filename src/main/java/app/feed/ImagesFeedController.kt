package app.feed

/** Tells the message list which chats were deleted, by their local id. */
object ImagesFeedController {
    @JvmField
    val deletedChats = fq4.d<String>()

    @JvmStatic
    fun onChatDeleted(localId: String) = deletedChats.a(localId)
}
