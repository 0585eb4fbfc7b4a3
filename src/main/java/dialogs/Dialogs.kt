package dialogs

import android.app.Dialog
import app.common.dialog.DialogRegistry

/** Keeps dialog in the app's registry of the dialogs on screen until it is dismissed. */
fun watchDialog(dialog: Dialog) {
    DialogRegistry.getInstance()?.register(dialog, System.identityHashCode(dialog))
}
