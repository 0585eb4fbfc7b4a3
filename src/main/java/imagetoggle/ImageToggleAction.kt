package imagetoggle

/** A tap on an image that shows or hides the note's overlays. */
typealias ImageToggleAction = contenttoggle.ContentVisibilityEvent
