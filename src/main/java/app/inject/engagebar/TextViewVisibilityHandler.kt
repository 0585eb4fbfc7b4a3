/*
 * Adapts a no-argument action to a TextView callback. The TextView passed in is ignored.
 */
package app.inject.engagebar

import android.widget.TextView

internal class TextViewVisibilityHandler(
    private val action: () -> Unit
) : (TextView) -> Unit {
    override fun invoke(p1: TextView) {
        action.invoke()
    }
}
