package feedscroll

/** The feed around the item scrolled. */
class ScrollEvent
