package app.chatitem

/** A row of the message list (a Chat, GroupChat or ChatSet), as an action on it holds it. */
class ChatItemRef(@JvmField var item: Any?)
