package dialogaction

import android.content.DialogInterface

/** A dialog button that only closes the dialog. */
class DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

    companion object {
        @JvmField
        val INSTANCE = DismissListener()
    }
}
