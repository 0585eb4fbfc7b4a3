package pager

import photonoteitem.BelvaVanItemData

/** The gallery page a page controller shows: its data and its position, as of its last full bind. */
class PageHelper @JvmOverloads constructor(
    @JvmField var itemData: BelvaVanItemData? = null,
    @JvmField var position: Int = 0
)
