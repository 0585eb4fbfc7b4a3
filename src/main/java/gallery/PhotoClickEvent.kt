package gallery

import android.view.View

/** A photo page (its view, at position, of the note at notePosition) was tapped; isDouble: twice. */
data class PhotoClickEvent(val view: View, val position: Int, val notePosition: Int, val isDouble: Boolean)
