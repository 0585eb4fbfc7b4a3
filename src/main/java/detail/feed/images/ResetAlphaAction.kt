/*
 * Stateless callback that makes the passed view fully opaque.
 */
package detail.feed.images

import android.view.View

object ResetAlphaAction : (View) -> Unit {
    override fun invoke(view: View) {
        view.alpha = 1f
    }
}
