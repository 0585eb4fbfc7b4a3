/*
 * Exercises the login part's helpers one at a time against process-wide state: prompt counters in
 * local storage, the tracker buffers, the login status timer, a dialog manager singleton and the
 * screen receivers. Most tests call a helper directly and then read the tracker uploader's
 * buffers; the dialog and receiver tests build the launcher activity on a feed emptied of notes.
 * Because these singletons persist across tests, each test sets the flags and fields it relies on
 * before acting, while the shared setup only clears tracked events and signs out.
 */
package app.nearby

import android.content.DialogInterface
import android.os.Looper
import com.xingin.account.AccountManager
import com.xingin.entities.chat.MsgUserBean
import com.xingin.login.activity.WelcomeActivity
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.petal.core.common.exc.PetalException
import com.xingin.skynet.utils.ServerError
import com.xingin.xhs.petal.PetalErrorSampler
import login.LoginValidator
import login.tracking.LoginStatusTracker
import apmmodel.ApmModel.SnsAndroidPrivacyPolicyClick
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import petalevent.PetalEvent
import petalevent.PetalEventType
import petalevent.PetalEvents
import storage.LocalStore
import tracker.ErrorTracker
import tracker.TrackerModel
import xytrack.TrackerUploader
import java.io.IOException
import java.time.Duration
import java.util.Random

/** The login part's helpers: prompt limits, intervals, sampling, follow check, timing, dialog, errors. */
@RunWith(RobolectricTestRunner::class)
class NearbyHelpersTest {
    @Before
    fun clear() {
        TrackerUploader.clear()
        AccountManager.logout()
    }

    @Test
    fun thePermissionPromptShowsTwiceADayAndOncePerProcess() {
        // promptShown is the per-process flag; clearing it lets the test reach the daily limit
        // kept in local storage.
        NearbyPermissionManager.promptShown = false
        assertTrue(NearbyPermissionManager.shouldShowPrompt())
        NearbyPermissionManager.recordPermissionPrompt()
        // Once the prompt has been shown in this process it is refused, even though only one
        // prompt is recorded for the day.
        assertFalse(NearbyPermissionManager.shouldShowPrompt())
        NearbyPermissionManager.promptShown = false
        NearbyPermissionManager.recordPermissionPrompt()
        NearbyPermissionManager.promptShown = false
        // Two recorded prompts with the process flag cleared are still refused, because the daily
        // limit is reached.
        assertFalse(NearbyPermissionManager.shouldShowPrompt())
        // Moving the stored time back 25 hours leaves the day behind, so the prompt is allowed
        // again and the next record starts a fresh count of 1.
        LocalStore.getDefault().putLong("nearby_permission_show_time", System.currentTimeMillis() - 25 * 3_600_000L)
        assertTrue(NearbyPermissionManager.shouldShowPrompt())
        NearbyPermissionManager.recordPermissionPrompt()
        assertEquals(1, NearbyPermissionManager.getTriggerTimes())
    }

    @Test
    fun notificationIntervalsCycleAndAnUnknownOneRestarts() {
        // The interval cycles 7 → 14 → 28 → 7; 10 is not in the cycle, so it starts again at 7.
        assertEquals(listOf(14, 28, 7, 7), listOf(7, 14, 28, 10).map(NearbyPermissionManager::nextNotificationInterval))
    }

    @Test
    fun pluginErrorsAreSampledByTheirType() {
        // A fixed draw of 0.5 makes the outcome depend only on each type's rate: unsupport is
        // dropped at its default rate and kept at 1.0, while download is kept.
        PetalErrorSampler.random = object : Random() {
            override fun nextDouble() = 0.5
        }
        fun report(type: String) = PetalEvents.send(
            PetalEvent.Report(PetalEventType.PETAL_ERROR, "src", "plugin", "load", PetalException(type, "failed", IOException("no disk"))),
        )
        report("unsupport")
        assertTrue(TrackerUploader.apmEvents.isEmpty())
        report("download")
        PetalErrorSampler.sampleRates["unsupport"] = 1.0
        report("unsupport")
        val reports = TrackerUploader.apmEvents.filterIsInstance<ErrorTracker.ErrorReport>()
        assertEquals(2, reports.size)
        // The message joins the event's source, plugin and action, each in brackets, then the
        // exception's message and its cause's message, each on its own line.
        assertEquals("[src][plugin][load]\nfailed\nno disk", reports[0].extras["msg"])
    }

    @Test
    fun theChatBeanDecidesAMutualFollow() {
        // With no chat bean, the database user's BOTH status alone counts as mutual.
        val user = com.xingin.chatbase.db.entity.User().apply { followStatus = "BOTH" }
        assertTrue(NearbyPermissionManager.checkMutualFollow(user, null))
        // A chat bean with another status decides against it, even though the database user says
        // BOTH.
        assertFalse(NearbyPermissionManager.checkMutualFollow(user, MsgUserBean().apply { followStatus = "single" }))
        // With no database user, an interacting chat bean counts as mutual.
        assertTrue(NearbyPermissionManager.checkMutualFollow(null, MsgUserBean().apply { isInteract = true }))
    }

    @Test
    fun privacyClickIsTimedFromTheResetToTheNextCode() {
        // With no start time, code 5 logs nothing; code 0 starts the timer and logs, and the next
        // code, 3, logs and clears the timer back to 0.
        LoginStatusTracker.startTimeMillis = 0
        LoginStatusTracker.trackLoginCode(5)
        assertTrue(TrackerUploader.apmEvents.isEmpty())
        LoginStatusTracker.trackLoginCode(0)
        assertTrue(LoginStatusTracker.startTimeMillis > 0)
        LoginStatusTracker.trackLoginCode(3)
        val clicks = TrackerUploader.apmEvents.filterIsInstance<SnsAndroidPrivacyPolicyClick.Builder>()
        assertEquals(listOf(0, 3), clicks.map { it.resultCode })
        assertEquals(listOf(1044, 1044), clicks.map { it.metricId })
        assertEquals(0L, LoginStatusTracker.startTimeMillis)
    }

    @Test
    fun theLoginDialogOpensTheGateOrOnlyTheFallback() {
        Backend.reset()
        Backend.store.feed.removeAll { it.note != null }
        val launcher = Robolectric.buildActivity(DetailFeedActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        // The first call, passed true, records only the fallback; the second shows a dialog whose
        // positive button opens the login page, and closing that page with false then gives admit,
        // followed by the result callback with success false.
        LoginDialogManager.getInstance().showDialog(launcher, true, "note", { calls.add("admit") }, { calls.add("fallback") }, null)
        LoginDialogManager.getInstance().showDialog(launcher, false, "note", { calls.add("admit") }, { calls.add("fallback") }, { calls.add("result ${it.success}") })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        LoginValidator.onLoginPageClosed(false)
        assertEquals(listOf("fallback", "admit", "result false"), calls)
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.Event.Builder>()?.action == TrackerModel.NormalizedAction.modal_show })
    }

    @Test
    fun threeSecondsAwayFromAPageUnregisterTheScreenReceivers() {
        // Clears receivers left from an earlier test's application, so that registration happens
        // afresh on this one.
        ScreenReceiverRegistry.homeKeyReceiver = null // registered with an earlier test's app
        ScreenReceiverRegistry.screenOffReceiver = null
        Backend.reset()
        Backend.store.feed.removeAll { it.note != null }
        val page = Robolectric.buildActivity(DetailFeedActivity::class.java).setup()
        // Lists the class names of receivers registered on the current application's shadow.
        fun registered() = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.map { it.broadcastReceiver.javaClass.name }
        assertTrue(ScreenReceiverRegistry.ScreenOffReceiver::class.java.name in registered())
        page.pause().stop()
        // 3100 ms passes the delay that follows the stop; after it, both receivers are
        // unregistered and their fields set to null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertTrue(registered().none { it.startsWith(ScreenReceiverRegistry::class.java.name) })
        assertEquals(null to null, ScreenReceiverRegistry.homeKeyReceiver to ScreenReceiverRegistry.screenOffReceiver)
    }

    @Test
    fun onBoardingErrorsAreTrackedWithTheServersCode() {
        // A server error gives its code and message; a plain IOException has no code and is
        // reported with 0.
        OnBoardingStore.reportUploadError(ServerError(42, "too big"), TrackerModel.PageType.note_detail_r10, TrackerModel.TargetType.note, "avatar")
        OnBoardingStore.reportUploadError(IOException("offline"), TrackerModel.PageType.note_detail_r10, TrackerModel.TargetType.note, null)
        assertEquals(listOf("42 too big", "0 offline"), TrackerUploader.events.map { it.part<TrackerModel.Event.Builder>()!!.extraInfo })
        // No account is signed in here, since the shared setup logged out.
        assertTrue(OnBoardingStore.isLoggedOut())
    }
}
