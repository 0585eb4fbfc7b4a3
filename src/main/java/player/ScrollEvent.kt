package player

/** A move of the video tab's outer seek bar, passed to the page's player. */
class ScrollEvent
