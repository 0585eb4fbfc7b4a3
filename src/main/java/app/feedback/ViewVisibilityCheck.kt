/*
 * Returns the view's isVisibale result for 0.5f and true; the position is ignored.
 */
package app.feedback

import android.view.View

internal object ViewVisibilityCheck : Function2<Int, View, Boolean> {
    override fun invoke(p1: Int, p2: View): Boolean {
        return p2.isVisibale(0.5f, true)
    }
}
