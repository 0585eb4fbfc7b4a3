package notedataupdate

/** The note of a page changed. */
open class NoteDataUpdate
