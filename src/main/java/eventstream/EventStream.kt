package eventstream

/** A stream of a page's events, to which they are sent as they happen. */
class EventStream<T> : fq4.d<T>()
