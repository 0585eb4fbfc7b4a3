package shareevent

/** The chat chosen to share to: the users, their kind, and for a shared comment its note. */
class ShareTarget @JvmOverloads constructor(
    @JvmField val userId: List<String>,
    @JvmField val targetType: String = "",
    @JvmField val noteId: String = "",
    @JvmField val sendFromShareComment: Boolean = false
)

/** Posted on the app's event bus once a chat has been chosen to share to. */
class ShareTargetEvent(@JvmField val targetBean: ShareTarget)
