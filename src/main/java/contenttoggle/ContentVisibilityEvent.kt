package contenttoggle

/** A note item's overlays (author, text, buttons) were hidden (hidden true) or shown again. */
data class ContentVisibilityEvent(val hidden: Boolean)
