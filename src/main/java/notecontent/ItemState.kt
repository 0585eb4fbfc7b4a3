package notecontent

/** A change of a note item's content area. */
open class ItemState

/** The content area's alpha changed to [alpha] (0 to 1). */
class ItemAlphaState(@JvmField val alpha: Float) : ItemState()
