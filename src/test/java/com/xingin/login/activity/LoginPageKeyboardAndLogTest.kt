/*
 * Opens the login page the way the app does. From the launcher activity, LoginValidator.checkLogin
 * is called while no one is signed in. It starts WelcomeActivity, whose intent is taken from the
 * launcher's shadow to build the page, and 100 ms of looper time lets the page's startup work run.
 * The backend, account and social sign-ins are cleared before each test, so the gate always opens
 * the page.
 */
package com.xingin.login.activity

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import backend.Backend
import com.xingin.account.AccountManager
import com.xingin.login.R
import com.xingin.matrix.detail.page.DetailFeedActivity
import login.LoginValidator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import socialsdk.SocialSdk
import java.time.Duration

/** The login page opened by the login gate: its help button puts the keyboard away, a failed sign-in is logged. */
@RunWith(RobolectricTestRunner::class)
class LoginPageKeyboardAndLogTest {

    @Before
    fun clear() {
        // Signing out both the account and every social sign-in is what makes the gate open the
        // login page.
        Backend.reset()
        AccountManager.logout()
        SocialSdk.signOutAll()
    }

    private fun open(): WelcomeActivity {
        // The launcher is built only from feed items that carry no note.
        Backend.store.feed.removeAll { it.note != null }
        val launcher = Robolectric.buildActivity(DetailFeedActivity::class.java).setup().get()
        // The gated action is empty; these tests only need the page it opens.
        LoginValidator.checkLogin(launcher, 2, {})
        val page = Robolectric.buildActivity(WelcomeActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // 100 ms of looper time lets the page's posted startup work run before the test touches
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return page
    }

    @Test
    fun helpPutsTheKeyboardAway() {
        val page = open()
        val phone = page.findViewById<EditText>(R.id.loginPhone)
        val keyboard = page.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The field must take focus and have a window token, or showSoftInput would not open the
        // keyboard.
        assertTrue(phone.requestFocus())
        shadowOf(page).setCurrentFocus(phone) // the person's tap into the field (Robolectric keeps the focus it is told)
        assertNotNull(phone.windowToken)
        keyboard.showSoftInput(phone, 0)
        assertTrue(shadowOf(keyboard).isSoftInputVisible)

        // performClick returns true only if a click listener is set, so this also checks that help
        // is wired up.
        assertTrue(page.findViewById<View>(R.id.loginHelp).performClick())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun aFailedSignInIsLoggedUnderTheLoginLog() {
        val page = open()
        // No social sign-in is set up, so the loginQq button fails. The failure is logged with its
        // throwable under the LoginLog tag.
        assertTrue(page.findViewById<View>(R.id.loginQq).performClick())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("LoginLog").any { it.throwable?.message == "qq is not installed" })
    }
}
