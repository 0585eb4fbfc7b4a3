package listeners

import android.content.DialogInterface

/** Cancelling a dialog closes it. */
object CancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
