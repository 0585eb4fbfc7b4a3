package debugtool

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Shows a note's recommendation debug info (a JSON or raw text) over the page. */
object DebugInfoHelper {
    @JvmStatic
    fun show(activity: Activity, info: String): AlertDialog =
        AlertDialog.Builder(activity).setMessage(info).setPositiveButton(android.R.string.ok, null).show()
}
