package playevent

/** The events a video item's play widgets send out: a tap on the continuous-play switch. */
class EventHelper {
    @JvmField
    val clickEvent = EventSender<Unit>()
}

/** A stream of events that its owner sends with sendEvent. */
class EventSender<T> : fq4.d<T>() {
    fun sendEvent(value: T) = a(value)
}
