package itemevent

typealias ItemVisibilityState = visibility.ItemVisibilityState
typealias HeadBarEvent = com.xingin.matrix.detail.page.event.HeadBarEvent
typealias ItemVisibility = visibility.ItemVisibilityState

/** The item became the one on screen. */
val Selected = visibility.ItemVisibilityState.VISIBLE
