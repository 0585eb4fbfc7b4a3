package itembinder

/** What happens to a list row's view: it enters or leaves the window, or is recycled. */
enum class LifecycleEvent {
    ATTACHED,
    DETACHED,
    VIEW_RECYCLED
}

typealias ItemLifecycleEvent = LifecycleEvent
