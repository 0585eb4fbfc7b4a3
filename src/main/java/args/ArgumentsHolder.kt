package args

import noteargs.NoteDetailArguments

typealias ArgumentsHolder = NoteDetailArguments

/** Whether the note's own tab (comments, likes and collects) shows. */
fun NoteDetailArguments.isTabVisible(): Boolean = tabVisible
