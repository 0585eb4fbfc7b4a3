package detailevent

/** The note-detail page came back to the front. */
class DetailPageEvent
