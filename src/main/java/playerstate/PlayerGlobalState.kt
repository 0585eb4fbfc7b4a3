package playerstate

/** The player's state shared by the pages: whether a video is shown in landscape. */
object PlayerGlobalState {
    @JvmStatic
    var landscapeFlag: Boolean = false
}
