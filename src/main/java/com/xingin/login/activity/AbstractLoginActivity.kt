package com.xingin.login.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import account.UserInfo
import app.login.LoginErrorLogger
import api.ApiProvider
import com.uber.autodispose.b0
import com.xingin.account.AccountManager
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.login.R
import com.xingin.login.services.LoginServices
import gp4.s_2
import io.reactivex.CompletableSource
import io.reactivex.subjects.CompletableSubject
import login.LoginValidator
import loginlog.LoginLogger
import loginpage.LoginPage
import rxext.subscribeWithScope
import social.SocialType
import sociallogin.SocialLoginManager
import toast.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

/**
 * The base of the login pages: its pages (phone and code, password ...), the one shown, the
 * social sign-in, and the agreement a login needs. The page closes once an account signs in,
 * however it did; closing lets the login gate go on.
 */
abstract class AbstractLoginActivity : XhsActivity(), b0 {
    @JvmField
    val pages = ArrayList<View>()

    @JvmField
    var currentPage = 0

    /** Whether the soft keyboard was shown for one of the pages' fields. */
    @JvmField
    var keyboardShown = false

    private val socialManager by lazy { SocialLoginManager(this) }
    private val destroyed = CompletableSubject.create()

    override fun requestScope(): CompletableSource = destroyed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AccountManager.accountUpdates.subscribeWithScope(this) { if (AccountManager.isLogin()) onSignedIn() }
    }

    /** An account signed in while the page was open. */
    protected open fun onSignedIn() = finish()

    override fun onDestroy() {
        destroyed.onComplete()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        LoginValidator.onLoginPageClosed(AccountManager.isLogin())
    }

    fun getSocialLoginManager(): SocialLoginManager = socialManager

    fun getPageName(): String = (pages.getOrNull(currentPage) as? LoginPage)?.getPageName() ?: ""

    /** Starts the social login of type: action asks its service to sign in. */
    fun socialLogin(type: SocialType, action: () -> Unit) {
        LoginLogger.log("socialLogin", "type = ${type.typeStr}, page = ${getPageName()}")
        action()
    }

    /** Starts the single sign-on of type, the same way. */
    fun prepareSsoLogin(type: SocialType, action: () -> Unit) = socialLogin(type, action)

    /** Closes the login page without signing in. */
    fun exitPage() = finish()

    /** Signs in with params (see LoginServices.login); the page closes once the account is held. */
    fun loginWith(params: Map<String, String>) {
        signIn(params).subscribeWithScope(this, {}, ::onLoginError)
    }

    /** A sign-in that failed: its reason shown to the person and logged. */
    fun onLoginError(error: Throwable) {
        LoginErrorLogger()(error)
        ToastUtils.show(error.message)
    }

    /** Whether the person agreed to the terms on this page. */
    fun isAgreed(): Boolean = findViewById<CheckBox>(R.id.loginAgreement)?.isChecked ?: true

    companion object {
        /** The server's sign-in with params; the account it answers becomes the app's account. */
        @JvmStatic
        fun signIn(params: Map<String, String>): s_2<UserInfo> =
            ApiProvider.getService(LoginServices::class.java).login(params).o0(AndroidSchedulers.mainThread()).M(AccountManager::login, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)

        /** Runs action once the person agrees to the terms: now when agreed, else after asking. */
        @JvmStatic
        fun runAfterAgreement(activity: AbstractLoginActivity, action: () -> Any?) {
            if (activity.isAgreed()) {
                action()
                return
            }
            AlertDialog.Builder(activity)
                .setMessage(R.string.login_agreement_ask)
                .setNegativeButton(R.string.login_negative_button, null)
                .setPositiveButton(R.string.login_positive_button) { _, _ ->
                    activity.findViewById<CheckBox>(R.id.loginAgreement)?.isChecked = true
                    action()
                }
                .show()
        }

        /** Runs a login action of the page, which needs the agreement as any login does. */
        @JvmStatic
        fun runLoginAction(activity: AbstractLoginActivity, action: () -> Any?) = runAfterAgreement(activity, action)
    }
}
