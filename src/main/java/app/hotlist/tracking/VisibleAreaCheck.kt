/*
 * Checks the view with ViewVisibility.isVisible, passing a 0.99f threshold and the view as both
 * view arguments; the index is ignored.
 */
package app.hotlist.tracking

import android.view.View
import visibility.ViewVisibility

object VisibleAreaCheck : (Int, View) -> Boolean {
    override fun invoke(index: Int, view: View): Boolean {
        return ViewVisibility.isVisible(view, "view", view, 0.99f, true)
    }
}
