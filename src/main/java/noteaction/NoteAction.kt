package noteaction

/** An action a note item's parts ask of the item (show or hide its overlays ...). */
open class NoteAction
