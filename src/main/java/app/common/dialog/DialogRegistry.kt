package app.common.dialog

import android.app.Dialog

/** The app's dialogs that are on screen, by the id each registers under. */
class DialogRegistry {
    private val dialogs = HashMap<Int, Dialog>()

    /** Whether one of the app's dialogs is on screen. */
    val enabled: Boolean
        get() = dialogs.isNotEmpty()

    fun register(dialog: Dialog, id: Int) {
        dialogs[id] = dialog
        dialog.setOnDismissListener { dialogs.remove(id, dialog) }
    }

    companion object {
        private val instance = DialogRegistry()

        @JvmStatic
        fun getInstance(): DialogRegistry? = instance
    }
}
