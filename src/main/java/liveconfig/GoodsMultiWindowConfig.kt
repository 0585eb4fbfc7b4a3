package liveconfig

/** The device models that open goods in a multi-window. */
class GoodsMultiWindowConfig(@JvmField val models: List<String> = emptyList())
