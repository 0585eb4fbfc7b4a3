/*
 * Shows the login dialog through a lazily created shared instance, or runs the fallback directly
 * when a page login is requested.
 */
package app.nearby

import android.content.Context
import dialogtrack.DialogTracker
import logindialog.LoginDialog
import loginresult.LoginResult

class LoginDialogManager {

    companion object {
        @JvmField
        @Volatile
        var instance: LoginDialogManager? = null

        /**
         * Double-checked locking on the volatile field creates at most one instance, even when
         * first calls arrive at the same time.
         */
        fun getInstance(): LoginDialogManager {
            if (instance == null) {
                synchronized(LoginDialogManager::class.java) {
                    if (instance == null) {
                        instance = LoginDialogManager()
                    }
                }
            }
            return instance!!
        }
    }

    var pageCode: String = ""
    var fallbackAction: (() -> Unit)? = null

    fun showDialog(
        context: Context,
        gotoPageLogin: Boolean,
        pageCode: String,
        admissionAction: () -> Unit,
        privacyFallbackAction: () -> Unit,
        resultCallback: ((LoginResult) -> Unit)?
    ) {
        // This path returns before pageCode and fallbackAction are stored, so they keep their
        // values from an earlier dialog.
        if (gotoPageLogin) {
            privacyFallbackAction.invoke()
            return
        }

        this.pageCode = pageCode
        this.fallbackAction = privacyFallbackAction
        
        val dialog = LoginDialog(
            context,
            pageCode,
            { admissionAction.invoke() },
            { loginResult: LoginResult -> resultCallback?.invoke(loginResult) }
        )
        
        dialog.show()
        // The dialog is handed to DialogTracker only after show has been called.
        DialogTracker.track(dialog)
    }
}
