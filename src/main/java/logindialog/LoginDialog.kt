package logindialog

import android.app.AlertDialog
import android.content.Context
import com.xingin.login.R
import login.LoginValidator
import loginresult.LoginResult

/**
 * Asks the person to log in for what they did on the page of pageCode. Agreeing runs onAdmission
 * and opens the login gate; onResult hears how the login ended (declining ends it unsigned).
 */
class LoginDialog(
    context: Context,
    pageCode: String,
    private val onAdmission: () -> Unit,
    private val onResult: (LoginResult) -> Unit,
) : AlertDialog(context) {
    init {
        setMessage(context.getText(R.string.login_dialog_message))
        setButton(BUTTON_POSITIVE, context.getText(R.string.login_submit)) { _, _ ->
            onAdmission()
            LoginValidator.checkLogin(context, 0, { onResult(LoginResult(true)) }, { onResult(LoginResult(false)) })
        }
        setButton(BUTTON_NEGATIVE, context.getText(R.string.login_negative_button)) { _, _ -> onResult(LoginResult(false)) }
    }
}
