package screenchange

/** A change of the page's screen orientation, as the item hears of it. */
open class ScreenChangeEvent
