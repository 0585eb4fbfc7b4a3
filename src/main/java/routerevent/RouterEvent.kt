package routerevent

/** A page route a note item asks for. */
class RouterEvent
