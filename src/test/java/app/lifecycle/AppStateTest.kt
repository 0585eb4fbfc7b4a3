/*
 * Checks how the app records foreground changes, sign-ins and phone binding, using Robolectric
 * activities, a paused main looper and in-memory trackers. Each test first clears the backend, the
 * tracker buffers, the account, the simulated SIM number, the screen receivers and the last
 * recorded action, because all of these are process-wide and survive between tests. Time is moved
 * forward with idleFor, so delayed posts, such as the exit record written some seconds after a
 * page stops, fire at a known moment. Results are then read back from the tracker uploader's
 * buffers and from the account tracker's event bus.
 */
package app.lifecycle

import account.UserInfo
import account.state.AccountStateTracker
import android.content.Intent
import android.os.Looper
import apmmodel.ApmModel.ClientLoginStatus
import backend.Backend
import backend.LoginStore
import app.nearby.ScreenReceiverRegistry
import bind.BaseErrorObserver
import bind.SnsBindManager
import com.xingin.account.AccountManager
import com.xingin.login.activity.WelcomeActivity
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.skynet.utils.ServerError
import login.data.AccountRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pw4.Tracker.SnsClientBindApiStatus
import retrofit2.HttpException
import storage.LocalStore
import xytrack.TrackerUploader
import java.time.Duration

/** What the app's trackers make of its foreground changes and sign-ins, and the phone bind. */
@RunWith(RobolectricTestRunner::class)
class AppStateTest {
    @Before
    fun clear() {
        Backend.reset()
        TrackerUploader.clear()
        AccountManager.logout()
        // Clears the SIM number that the sign-in test sets, so only that test prefetches one.
        yu3.j.simPhone = null
        ScreenReceiverRegistry.homeKeyReceiver = null // both registered with an earlier test's app
        ScreenReceiverRegistry.screenOffReceiver = null
        // Reset to empty so that each test can tell whether its own page wrote an action.
        LocalStore.getDefault().putString("app_last_action", "") // an earlier test's page may have left the app
    }

    /**
     * Moves the paused main looper's clock on by ms and runs whatever falls due; the default of 0
     * runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun lastAction() = LocalStore.getDefault().getString("app_last_action", "")

    private fun signIn(id: String) {
        // The account is added to the login store before the sign-in, so that store-backed calls
        // such as the bind can find it.
        Backend.store.login.accounts.add(LoginStore.Account(id, "Me"))
        AccountManager.login(UserInfo().apply { userid = id })
    }

    @Test
    fun leavingTheLoginPageIsRecordedAndTheAccountTrackerHearsEachChange() {
        val changes = AccountStateTracker.userEventBus.test()
        val page = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        page.pause().stop()
        // At 2900 ms after the stop nothing is recorded yet, and a further 200 ms (3100 in all)
        // brings exit_other, so the delay ends between those two points.
        idle(2900)
        assertEquals("", lastAction())
        idle(200)
        assertEquals("exit_other", lastAction())

        page.start()
        // The page is restarted first, so the screen-off broadcast arrives while the app is in the
        // foreground and is recorded as screen_off, replacing the earlier exit.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        assertEquals("screen_off", lastAction())
        // Three events across the setup, the stop and the restart, and the tracker ends in the
        // foreground.
        changes.assertValueCount(3)
        assertTrue(AccountStateTracker.foreground)
    }

    @Test
    fun leavingAnotherPageIsRecordedAsAnExit() {
        val page = Robolectric.buildActivity(DetailFeedActivity::class.java).setup()
        page.pause().stop()
        idle(3100)
        assertEquals("exit_other", lastAction())
    }

    @Test
    fun rotatingTheOnlyPageIsNoForegroundChange() {
        val page = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        // The observer is attached after setup, so only events from the recreate count, and a
        // recreate of the only page must post none.
        val changes = AccountStateTracker.userEventBus.test()
        page.recreate()
        idle()
        changes.assertNoValues()
        assertTrue(AccountStateTracker.foreground)
    }

    @Test
    fun aSignInPrefetchesTheSimNumberWhileOtherBindsAreThrottled() {
        yu3.j.simPhone = "13900003333"
        // A bind time of now puts the next bindWithThrottle call inside its throttle window.
        SnsBindManager.lastBindTime = System.currentTimeMillis()
        signIn("user-1")
        idle()
        // The SIM number prefetched at sign-in is kept masked: 13900003333 becomes 139****3333.
        assertEquals("139****3333", yu3.j.a.maskedNumber)
        assertEquals(false, yu3.j.j)

        TrackerUploader.clear()
        // Inside the throttle window, the bind only logs one client-login-status event, carrying
        // its page and type.
        SnsBindManager.bindWithThrottle(RuntimeEnvironment.getApplication(), false)
        val status = TrackerUploader.apmEvents.filterIsInstance<ClientLoginStatus.Builder>().single()
        assertEquals("app_loading_page" to "one_tap_pre_get_frequently", status.page to status.type)
    }

    @Test
    fun bindingAPhoneMovesItOnlyWhenForcedAndTracksEachTry() {
        // Another account already holds the number, stored in country-code:number form, so a bind
        // has to move it.
        Backend.store.login.accounts.add(LoginStore.Account("user-2", "Other").apply { phone = "86:13900004444" })
        signIn("user-1")
        // The unforced bind is expected to fail, so it is given an error handler, which keeps
        // RxJava from passing the error to its global handler; the forced bind that follows is
        // expected to succeed.
        AccountRepository.bindAccount(false, "13900004444", "type_cmcc", "", "", "", "settings").subscribe({}, {})
        AccountRepository.bindAccount(true, "13900004444", "type_unify", "op", "CUCC", "", "settings").subscribe()
        idle()
        // After the forced bind the number sits on user-1 and user-2's phone is empty; the
        // unforced try left both alone.
        assertEquals("86:13900004444", Backend.store.login.account("user-1")!!.phone)
        assertEquals("", Backend.store.login.account("user-2")!!.phone)
        val tracked = TrackerUploader.apmEvents.filterIsInstance<SnsClientBindApiStatus.Builder>()
        // One tracked event per try, in call order: the unforced type_cmcc try with status -9250
        // and bind way cmcc, then the forced type_unify try with operator CUCC, status 0 and bind
        // way mob_cucc.
        assertEquals(listOf(-9250 to "cmcc", 0 to "mob_cucc"), tracked.map { it.statusCode to it.bindWay })
        assertEquals("settings", tracked[1].source)
    }

    @Test
    fun bindErrorsAreRetriedUnlessIgnorable() {
        val retries = mutableListOf<Boolean>()
        val observer = object : BaseErrorObserver<Any>() {
            override fun a(t: Any) {}
            override fun handleRetry(shouldRetry: Boolean) {
                retries.add(shouldRetry)
            }
        }
        signIn("user-1")
        // Six errors are sent in all (five here while signed in and one after the logout) but only
        // five retry decisions are expected, so at least one error ends without a call to
        // handleRetry.
        listOf(ServerError(-7, ""), HttpException(403), HttpException(500), ServerError(-9250, ""), ServerError(1, "")).forEach(observer::onError)
        AccountManager.logout()
        // Sends the same 500 error again after the logout, so its outcome when signed out can be
        // compared with the outcome when signed in.
        observer.onError(HttpException(500))
        assertEquals(listOf(false, false, true, true, false), retries)
    }
}
