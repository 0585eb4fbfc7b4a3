package detailevent

/** An event of the note-detail page that its units tell it about. */
open class DetailEvent
