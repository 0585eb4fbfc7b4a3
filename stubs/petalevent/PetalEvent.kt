// Stand-in for the plugin framework's ("petal") event API: the report events it sends its
// listeners (an error while loading a plugin ...). No plugin is loaded here.
package petalevent

enum class PetalEventType { PETAL_LOAD, PETAL_ERROR }

sealed class PetalEvent {
    class Report(
        @JvmField val type: PetalEventType,
        @JvmField val source: String,
        @JvmField val name: String,
        @JvmField val detail: String,
        @JvmField val error: Throwable?,
    ) : PetalEvent()
}

interface PetalEventListener {
    fun onEvent(event: PetalEvent.Report)
}

/** The framework's event bus: the listeners it sends its events to. */
object PetalEvents {
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<PetalEventListener>()

    @JvmStatic
    fun register(listener: PetalEventListener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun send(event: PetalEvent.Report) = listeners.forEach { it.onEvent(event) }
}
