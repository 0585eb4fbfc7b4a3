/*
 * Click handler that flips the MusicBinder's checked state through setExpanded, with animation on.
 */
package app.mark.binding

import android.view.View

class ToggleClickListener(private val stateHolder: MusicBinder) : (View) -> Unit {
    override fun invoke(view: View) {
        stateHolder.setExpanded(!stateHolder.checked, true)
    }
}
