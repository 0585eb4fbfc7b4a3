package dialoghelper

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper

object DialogHelper {
    /** Shows dialog unless it shows already or its activity is finishing. */
    @JvmStatic
    fun showSafely(dialog: Dialog) {
        val activity = (dialog.context as? ContextWrapper)?.baseContext as? Activity
        if (dialog.isShowing || activity?.isFinishing == true) return
        dialog.show()
    }
}
