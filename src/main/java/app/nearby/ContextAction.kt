/*
 * Int callback that ignores its status and calls ContextHelper.handle with the stored context and
 * flag.
 */
package app.nearby

import android.content.Context
import helper.ContextHelper

class ContextAction(val context: Context, val flag: Boolean) : (Int) -> Unit {
    override operator fun invoke(status: Int) {
        ContextHelper.handle(context, flag)
    }
}
