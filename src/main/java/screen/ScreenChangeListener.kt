package screen

import com.xingin.entities.notedetail.NoteFeed

/** The orientation a note-detail page is shown in. */
enum class ScreenMode { SCREEN_PORTRAIT, SCREEN_LANDSCAPE }

/**
 * The page's screen orientation, as its items see and change it: whether it is landscape, whether
 * the orientation is locked (while a collect is in flight), switching it, and the note shown.
 */
interface ScreenChangeListener {
    fun isLandscape(): Boolean
    fun isOrientationLocked(): Boolean
    fun switchScreen(mode: ScreenMode)
    /** Locks the orientation until the shown note changes. */
    fun lock()
    /** The note shown has changed (or its collect ended): the orientation is free again. */
    fun onNoteChanged(note: NoteFeed)
}
