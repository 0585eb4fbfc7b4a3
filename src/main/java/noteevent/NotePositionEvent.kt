package noteevent

/** The note shown moved to another place in its feed. */
class NotePositionEvent(@JvmField val position: Int)
