package re2

/** An event of the phone bind, as SnsBindManager relays it (shrunk name). */
class g
