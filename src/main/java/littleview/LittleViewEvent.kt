package littleview

/** The video went into its little (floating) window, or came back from it. */
class LittleViewEvent(val shown: Boolean)
