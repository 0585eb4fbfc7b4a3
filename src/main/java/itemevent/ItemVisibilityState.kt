package itemevent

typealias ItemVisibilityState = visibility.ItemVisibilityState
typealias HeadBarEvent = com.xingin.matrix.detail.page.event.HeadBarEvent
