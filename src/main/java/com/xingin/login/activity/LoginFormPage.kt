/*
 * One phone login form with two modes, chosen by withPassword. Each action first reads the phone
 * and code fields into form and clears the error text. sendCode asks for an SMS code, submit signs
 * in through the activity with an encrypted password or with a token from a verified code, and
 * resetPassword sets a new password using the code. Failures are shown on the page and also go to
 * the activity's login error handling.
 */
package com.xingin.login.activity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.xingin.login.R
import com.xingin.utils.core.EncryptUtils
import login.data.AccountRepository
import login.data.LoginFormState
import logintrack.LoginTrackHelper
import loginpage.LoginPage
import rxext.subscribeWithScope
import toast.ToastUtils
import tracker.ClickTrackData

/**
 * A phone login page: with an SMS code ("PhoneLogonPage"), or with a password, which an SMS code
 * can set anew ("PhonePasswordLogonPage").
 */
@SuppressLint("ViewConstructor")
class LoginFormPage(private val activity: AbstractLoginActivity, private val withPassword: Boolean) : FrameLayout(activity), LoginPage {
    private val form = LoginFormState()
    private val phone: EditText
    private val password: EditText
    private val code: EditText
    private val error: TextView

    init {
        LayoutInflater.from(activity).inflate(R.layout.login_page_phone, this, true)
        phone = findViewById(R.id.loginPhone)
        password = findViewById(R.id.loginPassword)
        code = findViewById(R.id.loginCode)
        error = findViewById(R.id.loginError)
        // Focusing any of the three fields marks the activity's keyboard as shown.
        listOf(phone, password, code).forEach { field ->
            field.setOnFocusChangeListener { _, focused -> if (focused) activity.keyboardShown = true }
        }
        // In code mode the password field and the reset button are gone, so only sending a code
        // and submitting can be reached.
        password.visibility = if (withPassword) View.VISIBLE else View.GONE
        findViewById<View>(R.id.loginReset).visibility = if (withPassword) View.VISIBLE else View.GONE
        findViewById<View>(R.id.loginSendCode).setOnClickListener { sendCode() }
        // Submit passes through the agreement check: when the box is unticked, a dialog asks, and
        // submit runs only after the positive button.
        findViewById<View>(R.id.loginSubmit).setOnClickListener { AbstractLoginActivity.runLoginAction(activity, ::submit) }
        findViewById<View>(R.id.loginReset).setOnClickListener { resetPassword() }
    }

    override fun getPageName() = if (withPassword) "PhonePasswordLogonPage" else "PhoneLogonPage"

    override fun onHelpClick() = ToastUtils.show(context.getText(if (withPassword) R.string.login_help_password else R.string.login_help_code))

    override fun getClickHelpTrackDataInfo() = ClickTrackData(true, 0, LoginTrackHelper.buttonClick(getPageName(), "Help_Click", null))

    /**
     * The password is not read here; submit and resetPassword take it straight from its field.
     */
    private fun readForm() {
        form.phoneNumber = phone.text.toString().trim()
        form.checkCode = code.text.toString().trim()
        error.text = ""
    }

    private fun showError(e: Throwable) {
        error.text = e.message
        activity.onLoginError(e)
    }

    private fun sendCode() {
        readForm()
        // The purpose follows the mode, so a code sent from the password page is one for resetting
        // the password.
        AccountRepository.sendVerifyCode(form.countryCode, form.phoneNumber, if (withPassword) "reset_password" else "login")
            .subscribeWithScope(activity, { ToastUtils.show(context.getText(R.string.login_code_sent)) }, ::showError)
    }

    private fun submit() {
        readForm()
        val params = hashMapOf<String, String>()
        AccountRepository.putPhoneParams(params, form.phoneNumber, form.countryCode)
        // The password path signs in straight away and never uses the code field.
        if (withPassword) {
            params["type"] = "password"
            params["password"] = EncryptUtils.encrypt(password.text.toString())
            activity.loginWith(params)
            return
        }
        // The code path takes two requests: the code is checked first, and its token, not the
        // code, goes to the sign-in.
        AccountRepository.verifyPhoneCode(form.countryCode, form.phoneNumber, form.checkCode).subscribeWithScope(activity, {
            form.token = it.token
            params["token"] = it.token
            activity.loginWith(params)
        }, ::showError)
    }

    private fun resetPassword() {
        readForm()
        AccountRepository.resetPasswordByPhone(form.countryCode, form.phoneNumber, password.text.toString(), form.checkCode)
            .subscribeWithScope(activity, { ToastUtils.show(context.getText(R.string.login_password_reset)) }, ::showError)
    }
}
