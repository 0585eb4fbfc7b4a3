package detail.lifecycle

import visibility.ItemVisibilityState

typealias ItemLifecycleEvent = ItemVisibilityState

/** The item came on screen. */
@JvmField
val ItemShown = ItemVisibilityState.VISIBLE
