package app.convention

import account.UserInfo
import com.xingin.account.AccountManager
import callback.ToggleCallback
import fq4.d
import storage.LocalStore

/**
 * Callback for the interactive convention dialog result.
 *
 * Handles the user's agreement or cancellation action.
 */
class ConventionResultCallback(
    private val resultCallback: d<Boolean>?,
    private val onAgree: () -> Unit
) : ToggleCallback {

    /**
     * False is sent on every close, whether the user agreed or cancelled, and before onAgree runs.
     */
    override fun onToggle(isAgreed: Boolean) {
        // Notify the result callback that the dialog is closed
        resultCallback?.a(false)

        // If user agreed, save the agreement state and execute the action
        if (isAgreed) {
            val userId = (AccountManager.getUserInfo() as UserInfo).userid
            val storageKey = "InteractConventionIsAgreed_$userId"
            // Saved before onAgree runs, so a nested showIfNotAgreed call from onAgree finds the
            // flag and skips the dialog.
            LocalStore.getInstance().putBoolean(storageKey, true)
            onAgree.invoke()
        }
    }
}
