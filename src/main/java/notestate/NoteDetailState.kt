package notestate

import noteargs.NoteDetailArguments

/** The state of a note-detail page: the arguments it was opened with. */
class NoteDetailState(@JvmField val arguments: NoteDetailArguments)
