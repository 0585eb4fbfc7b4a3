/*
 * Builds the login screen from two LoginFormPage instances, code first and password second, shown
 * one at a time in the loginPages frame. A row of buttons is each wired through bind to an
 * optional tracker and a handler. Facebook, Google and one-tap pass through the agreement check
 * before they start. Signing in here opens GenerateHomePageActivity and then closes this page.
 */
package com.xingin.login.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.login.ClickHelpTrackProvider
import app.login.FacebookLoginAction2
import app.login.GoogleLoginAction2
import app.login.HonorLoginClickHandler
import app.login.HuaweiLoginCallback
import app.login.HuaweiLoginTrackingMapper
import app.login.LoginAttemptTrackingMapper
import app.login.LoginPageExitHandler
import app.login.LoginPageHideKeyboardHandler
import app.login.LoginPageTrackProvider
import app.login.LoginPageTrackingMapper
import app.login.LoginWithCallbackAction
import app.login.QqClickTrackProvider
import app.login.QqLoginClickHandler
import app.login.WeiboLoginCallback
import app.login.WeixinClickTrackProvider
import app.login.WelcomeDeviceAction
import app.nearby.OneAuthHelper
import app.nearby.SocialLoginInstallChecker
import com.xingin.login.R
import rxext.subscribeWithScope
import tracker.ClickTrackData
import tracker.TrackAction
import tracker.ViewTracker
import tracker.clicks

/** The login page: phone and SMS code or password, one-tap, and the social services. */
open class WelcomeActivity : AbstractLoginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity_welcome)
        WelcomeDeviceAction(this).invoke(localClassName)
        pages.add(LoginFormPage(this, false))
        pages.add(LoginFormPage(this, true))
        // Each form's submit click is tracked here, separately from the click listener the form
        // itself sets on the same button.
        pages.forEach { page ->
            ViewTracker.bindClick(page.findViewById(R.id.loginSubmit), TrackAction.CLICK, LoginAttemptTrackingMapper(this))
        }
        showPage(0)

        bind(R.id.loginClose, LoginPageTrackProvider(this), LoginPageExitHandler(this))
        bind(R.id.loginHelp, ClickHelpTrackProvider(this), LoginPageHideKeyboardHandler(this))
        bind(R.id.loginWeixin, WeixinClickTrackProvider(this), LoginWithCallbackAction(this))
        bind(R.id.loginQq, QqClickTrackProvider(this), QqLoginClickHandler(this))
        bind(R.id.loginWeibo, LoginPageTrackingMapper(this), WeiboLoginCallback(this))
        bind(R.id.loginHuawei, HuaweiLoginTrackingMapper(this), HuaweiLoginCallback(this))
        bind(R.id.loginHonor, null, HonorLoginClickHandler(this))
        bind(R.id.loginFacebook, null) { runAfterAgreement(this, FacebookLoginAction2(this)) }
        bind(R.id.loginGoogle, null) { runAfterAgreement(this, GoogleLoginAction2(this)) }
        // Toggles between the two pages: 1 - 0 gives 1 and 1 - 1 gives 0, so it relies on exactly
        // two pages.
        bind(R.id.loginSwitchPage, null) { showPage(1 - currentPage) }

        val oneTap = yu3.j.a
        // The one-tap button shows when either of the two checks on oneTap passes; otherwise it is
        // gone.
        findViewById<View>(R.id.loginOneTap).visibility = if (oneTap.A() || oneTap.z()) View.VISIBLE else View.GONE
        bind(R.id.loginOneTap, null) {
            runAfterAgreement(this) { OneAuthHelper.startOneAuth(this, false, oneTap.maskedNumber, oneTap.operator) }
        }
        SocialLoginInstallChecker.observeInstallFlags(this, this)
    }

    /** Signed in: the page closes, and the home feed is built next. */
    override fun onSignedIn() {
        // Started before finish, so the next page is already launched when the base class's finish
        // reports the login page closed.
        startActivity(Intent(this, GenerateHomePageActivity::class.java))
        finish()
    }

    /** Clicks of the view run handler, each tracked first when a track provider is given. */
    private fun bind(id: Int, track: ((Any?) -> ClickTrackData)?, handler: (Unit) -> Unit) {
        // Views without a tracker subscribe to the raw clicks, while tracked ones pass through
        // ViewTracker.withTrack first; either subscription ends with the activity's scope.
        val clicks = findViewById<View>(id).clicks()
        (if (track == null) clicks else ViewTracker.withTrack(clicks, TrackAction.CLICK, track)).subscribeWithScope(this, handler)
    }

    private fun showPage(index: Int) {
        currentPage = index
        // The frame holds one page at a time, and the old page is removed before the chosen one is
        // added, because a page still attached to a parent cannot be added again.
        findViewById<FrameLayout>(R.id.loginPages).run {
            removeAllViews()
            addView(pages[index])
        }
        // The switch label names the other mode: the code page offers password login and the
        // password page offers code login.
        findViewById<TextView>(R.id.loginSwitchPage).setText(if (index == 0) R.string.login_with_password else R.string.login_with_code)
    }
}
