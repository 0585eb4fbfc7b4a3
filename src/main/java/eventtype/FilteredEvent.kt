package eventtype

/** An event type that item filters let through. */
class FilteredEvent
