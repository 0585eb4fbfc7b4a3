package helper

import android.app.Activity
import android.content.Context

object ContextHelper {
    /** Closes the page of context when finish says so (and context is a page). */
    @JvmStatic
    fun handle(context: Context, finish: Boolean) {
        if (finish && context is Activity && !context.isFinishing) context.finish()
    }
}
