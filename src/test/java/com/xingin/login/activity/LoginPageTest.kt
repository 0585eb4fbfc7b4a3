/*
 * Tests the login page as opened by the login gate from the launcher, and the home page that comes
 * after sign-in. Each test clears the backend, the tracker, the account, the social sign-ins, the
 * SIM number and the install flags. openFromLauncher then runs LoginValidator.checkLogin with
 * counters for the pass and cancel callbacks and builds WelcomeActivity from the started intent.
 * Tests type into fields, click, and poll with waitFor until backend records, account state, error
 * text or toasts change. Tracked events are read back by their Index label and Event point id.
 */
package com.xingin.login.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import app.nearby.SocialLoginInstallChecker
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import backend.Backend
import com.xingin.account.AccountManager
import com.xingin.login.R
import com.xingin.matrix.detail.page.DetailFeedActivity
import login.LoginValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import socialsdk.SocialSdk
import tracker.TrackerModel
import xytrack.TrackerUploader

/** The login page, opened by the login gate from the launcher page. */
@RunWith(RobolectricTestRunner::class)
class LoginPageTest {
    /**
     * Sent codes and accounts are keyed as "86:" followed by this number.
     */
    private val phone = "13800001111"
    /**
     * Counts calls of the gated action, so a test can check it ran only after sign-in and only
     * once.
     */
    private var passed = 0
    /**
     * Counts calls of the cancel callback passed to the gate.
     */
    private var cancelled = 0

    @Before
    fun clear() {
        Backend.reset()
        TrackerUploader.clear()
        AccountManager.logout()
        SocialSdk.signOutAll()
        // These values are shared between tests, so they are reset here so that one set by an
        // earlier test is not seen by the next.
        yu3.j.simPhone = null
        SocialLoginInstallChecker.installFlags = android.util.ArrayMap()
    }

    /** The launcher runs a gated action while signed out: the gate opens the login page. */
    private fun openFromLauncher(): Pair<Activity, WelcomeActivity> {
        Backend.store.feed.removeAll { it.note != null } // the note items are not this part's
        val launcher = Robolectric.buildActivity(DetailFeedActivity::class.java).setup().get()
        // passed is bumped when the gate lets the action through and cancelled when the login page
        // is closed.
        LoginValidator.checkLogin(launcher, 2, { passed++ }, { cancelled++ })
        val intent = shadowOf(launcher).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, intent.component!!.className)
        return launcher to Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
    }

    /**
     * Up to 200 rounds of idling the main looper, checking, then sleeping 10 ms, about 2 s in all,
     * then a failure. The check comes after each idle, so a condition already met passes without a
     * sleep.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Asserts performClick returned true, which means the view has a click listener.
     */
    private fun Activity.click(id: Int) = assertTrue(findViewById<View>(id).performClick())

    /**
     * One label per event, taken from its first Index part; events without one are skipped.
     */
    private fun labels() = TrackerUploader.events.mapNotNull { e ->
        e.parts.filterIsInstance<TrackerModel.Index.Builder>().firstOrNull()?.label
    }

    /**
     * Point id of the first event whose Index parts include the label, taken from its first Event
     * part. first throws if none match.
     */
    private fun pointOf(label: String) = TrackerUploader.events.first { e ->
        e.parts.filterIsInstance<TrackerModel.Index.Builder>().any { it.label == label }
    }.parts.filterIsInstance<TrackerModel.Event.Builder>().first().pointId

    @Test
    fun smsCodeSignsInAndTheGateLetsTheActionThrough() {
        val (_, page) = openFromLauncher()
        page.type(R.id.loginPhone, phone)
        page.click(R.id.loginSendCode)
        waitFor { Backend.store.login.sentCodes.containsKey("86:$phone") }
        val code = Backend.store.login.sentCodes.getValue("86:$phone")

        // Chooses a code sure to differ from the one sent: "111111" when the real code is
        // "000000", otherwise "000000".
        page.type(R.id.loginCode, if (code == "000000") "111111" else "000000")
        page.click(R.id.loginSubmit)
        waitFor { page.findViewById<TextView>(R.id.loginError).text.isNotEmpty() }
        assertEquals("wrong code", page.findViewById<TextView>(R.id.loginError).text.toString())
        assertFalse(AccountManager.isLogin())

        // With the right code the user is signed in, the page finishes, the gated action runs
        // once, and the home page is started next. The nickname is built from the last four
        // digits: "User 1111".
        page.type(R.id.loginCode, code)
        page.click(R.id.loginSubmit)
        waitFor { AccountManager.isLogin() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        assertEquals(1, passed)
        assertEquals("User 1111", AccountManager.getUserInfo().nickname)
        assertEquals(GenerateHomePageActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // Signed in, the gate lets the next action through at once.
        LoginValidator.checkLogin(page, 3, { passed++ })
        assertEquals(2, passed)
    }

    @Test
    fun socialButtonSignsInThroughItsService() {
        val (_, page) = openFromLauncher()
        // With no social sign-in the first press toasts that the app is missing, records point
        // 1944, and leaves the user signed out.
        page.click(R.id.loginQq)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("qq is not installed", ShadowToast.getTextOfLatestToast())
        assertFalse(AccountManager.isLogin())
        assertEquals(1944, pointOf("QQ_Click"))

        // Once SocialSdk holds a sign-in for this service, the same button signs the user in and
        // the gated action runs.
        SocialSdk.signIn("qq", "qq-42")
        page.click(R.id.loginQq)
        waitFor { AccountManager.isLogin() }
        assertEquals("qq user", AccountManager.getUserInfo().nickname)
        assertEquals(1, passed)
    }

    @Test
    fun weixinWithoutItsAppDoesNothing() {
        val (_, page) = openFromLauncher()
        // With this app missing the button only records its click event, once, and shows no toast.
        page.click(R.id.loginWeixin)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1945, pointOf("WeiXin_Click"))
        assertTrue(labels().count { it == "WeiXin_Click" } == 1)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun helpShowsThePagesHelpAndTheInstalledAppsAreChecked() {
        val (_, page) = openFromLauncher()
        // Help shows the help text as a toast and records Help_Click. The page is held in
        // portrait, and the install checker in time fills in five flags.
        page.click(R.id.loginHelp)
        assertEquals(page.getString(R.string.login_help_code), ShadowToast.getTextOfLatestToast())
        assertTrue("Help_Click" in labels())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.requestedOrientation)
        waitFor { SocialLoginInstallChecker.installFlags.size == 5 }
        assertFalse(SocialLoginInstallChecker.installFlags.getValue("weixin").isInstall)
    }

    @Test
    fun aSocialLoginWaitsForTheAgreement() {
        SocialSdk.signIn("weibo", "wb-7")
        val (_, page) = openFromLauncher()
        // With the agreement unticked, the social button shows a dialog and does not sign in.
        // Pressing its positive button ticks the box and lets the sign-in go ahead.
        page.findViewById<CheckBox>(R.id.loginAgreement).isChecked = false
        page.click(R.id.loginWeibo)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AccountManager.isLogin())
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { AccountManager.isLogin() }
        assertTrue(page.findViewById<CheckBox>(R.id.loginAgreement).isChecked)
        assertEquals(1946, pointOf("Weibo_Click"))
    }

    @Test
    fun closingThePageCancelsTheGatedAction() {
        val (_, page) = openFromLauncher()
        // Closing finishes the page and calls only the cancel callback.
        page.click(R.id.loginClose)
        assertTrue(page.isFinishing)
        assertEquals(0, passed)
        assertEquals(1, cancelled)
        assertEquals(1948, pointOf("Close_Click"))
    }

    @Test
    fun aNewPasswordSetBySmsCodeSignsIn() {
        val registered = "86:$phone"
        // A registered account for this number lets the password page set a new password through
        // the SMS code.
        Backend.store.login.accounts.add(backend.LoginStore.Account("user-9", "Zoe").apply { phone = registered })
        val (_, page) = openFromLauncher()
        page.click(R.id.loginSwitchPage)
        // The switch button moves the page to the phone-and-password login.
        assertEquals("PhonePasswordLogonPage", page.getPageName())
        page.type(R.id.loginPhone, phone)
        page.click(R.id.loginSendCode)
        waitFor { Backend.store.login.sentCodes.containsKey("86:$phone") }
        page.type(R.id.loginCode, Backend.store.login.sentCodes.getValue("86:$phone"))
        page.type(R.id.loginPassword, "secret1")
        page.click(R.id.loginReset)
        // The reset is done once the account holds a password hash.
        waitFor { Backend.store.login.accounts[0].passwordHash.isNotEmpty() }

        page.type(R.id.loginPassword, "secret2")
        page.click(R.id.loginSubmit)
        // A wrong password may show up either as error text or as a toast, so either one ends the
        // wait.
        waitFor { page.findViewById<TextView>(R.id.loginError).text.isNotEmpty() || ShadowToast.getTextOfLatestToast() == "wrong phone or password" }
        assertFalse(AccountManager.isLogin())
        page.type(R.id.loginPassword, "secret1")
        page.click(R.id.loginSubmit)
        waitFor { AccountManager.isLogin() }
        assertEquals("Zoe", AccountManager.getUserInfo().nickname)
    }

    @Test
    fun oneTapSignsInWithTheSimsNumber() {
        // The SIM number is set and yu3.j.p is called before the page opens, and the page then
        // shows the one-tap button when it is created.
        yu3.j.simPhone = "13900002222"
        yu3.j.p(yu3.j.a, page0(), "type_jiguang", false, {}, 0)
        val (_, page) = openFromLauncher()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.loginOneTap).visibility)
        page.click(R.id.loginOneTap)
        waitFor { AccountManager.isLogin() }
        // One-tap creates exactly one account, stored under "86:" followed by the SIM number.
        assertEquals("86:13900002222", Backend.store.login.accounts.single().phone)
    }

    private fun page0() = org.robolectric.RuntimeEnvironment.getApplication()

    @Test
    fun theHomePageFollowsTheRecommendedUsersTicked() {
        // The home page is opened while already signed in, with a backend account for the same
        // user id.
        AccountManager.login(account.UserInfo().apply { userid = "user-1"; nickname = "Me" })
        Backend.store.login.accounts.add(backend.LoginStore.Account("user-1", "Me"))
        val home = Robolectric.buildActivity(GenerateHomePageActivity::class.java, Intent()).setup().get()
        waitFor { home.itemViews.size == 3 }
        val items = home.findViewById<LinearLayout>(R.id.mItemContainerLL)
        // Three recommended users are shown in this order.
        assertEquals(listOf("Mia", "Leo", "Ava"), (0 until items.childCount).map { (items.getChildAt(it) as TextView).text.toString() })
        (items.getChildAt(1) as CheckBox).isChecked = true
        // Ticking the second user follows u2 and unticking unfollows; each change reaches the
        // stored account.
        waitFor { Backend.store.login.accounts[0].follows == setOf("u2") }
        (items.getChildAt(1) as CheckBox).isChecked = false
        waitFor { Backend.store.login.accounts[0].follows.isEmpty() }
        waitFor { home.findViewById<View>(R.id.generateHomeDone).visibility == View.VISIBLE }
        // Once the done button is showing, the item list has moved back to translationY 0.
        assertEquals(0f, items.translationY)
    }
}
