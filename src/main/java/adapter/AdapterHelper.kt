package adapter

import com.drakeet.multitype.MultiTypeAdapter

/** The feed's adapter, as an item's parts read its data. */
class AdapterHelper(@JvmField val adapter: MultiTypeAdapter)
