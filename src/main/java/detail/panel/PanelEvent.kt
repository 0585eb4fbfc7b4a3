package detail.panel

import notecontent.ItemState

/** A change of the panel over a note item (the item's content area events). */
typealias PanelEvent = ItemState

/** The panel over the item slid to slideOffset (0 closed, 1 open); isPanelOpen once it settled. */
class PanelSlideEvent(@JvmField val isPanelOpen: Boolean?, @JvmField val slideOffset: Float) : ItemState()
