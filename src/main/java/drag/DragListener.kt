package drag

/** Follows a drag of a view: its start, progress (0..1), end and cancel. */
interface DragListener {
    fun onDragStart()
    fun onDragProgress(progress: Float)
    fun onDragEnd(progress: Float)
    fun onDragCancel()
}
