package tipevent

/** The collect tip stays on screen (the user is reading it). */
object TipStayEvent

/** The collect tip was taken down and should be shown again (the page came back). */
object TipRestoreEvent

/** The collect tip went away. */
object TipDismissEvent

/** The collect tip came on screen. */
class CollectTipShowEvent

/** The collect tip was tapped (to choose a board). */
class CollectTipClickEvent
