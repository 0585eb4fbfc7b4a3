/*
 * Holds the dialog listeners that screens share; CANCEL is the single DismissListener instance.
 */
package dialoglisteners

import android.content.DialogInterface
import dialogaction.DismissListener

object DialogClickListeners {
    /** Closes the dialog. */
    @JvmField
    val CANCEL: DialogInterface.OnClickListener = DismissListener.INSTANCE
}
