package feeddata

/** The page a note is shown on. */
typealias NoteSource = notesource.NoteSource

/** Collecting ("favoring") the feed's notes. */
typealias FeedFavor = collectmodel.CollectModel
