/*
 * Bundles an integer id, a View and an OnGlobalLayoutListener, and nothing is registered with the
 * view on construction.
 */
package login.model

import android.view.View
import android.view.ViewTreeObserver
import page.PageAction

class GlobalLayoutWatchEvent(
    val observerId: Int, val observerView: View, val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
) : PageAction<String>("")
