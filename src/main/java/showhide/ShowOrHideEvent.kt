package showhide

import notesource.NoteSource

/** Show the note's overlays if hidden, else hide them: asked by a tap on the note at notePosition. */
data class ShowOrHideEvent(val source: NoteSource, val notePosition: Int) : noteaction.NoteAction()
