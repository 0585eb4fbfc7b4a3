package status

/** Whether the video's seek bar is being dragged. */
class NoteStatus(@JvmField val isDragging: Boolean)
