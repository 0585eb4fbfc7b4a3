package galleryevent

/** A photo page began (true) or ended (false) being dragged. */
data class DragStateChanged(val dragging: Boolean)
