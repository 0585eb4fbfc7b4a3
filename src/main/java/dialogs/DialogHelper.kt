package dialogs

import android.app.Activity
import android.app.Dialog

object DialogHelper {
    /** Shows [dialog] over [activity], unless the activity is finishing. */
    @JvmStatic
    fun show(activity: Activity, dialog: Dialog, @Suppress("UNUSED_PARAMETER") id: Int) {
        if (!activity.isFinishing) dialog.show()
    }
}
