package framework

/** What happens to a presenter's view. */
object PresenterLifecycle {
    enum class Event { LOAD, UNLOAD }
}
