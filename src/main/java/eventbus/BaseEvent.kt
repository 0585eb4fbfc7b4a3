package eventbus

/** The base of events posted on the bus. */
open class BaseEvent
