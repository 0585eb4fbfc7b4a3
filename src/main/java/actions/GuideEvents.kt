package actions

/** A collect tip or guide was closed without going on. */
class CancelEvent

/** A collect tip asks for the comment guide next. */
class GuideEvent
