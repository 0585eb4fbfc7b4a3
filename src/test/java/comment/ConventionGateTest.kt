/*
 * Checks the interaction-convention gate, InteractConventionHelper.showIfNotAgreed, on a bare host
 * activity. Each test signs in a user with or without the leverage flag and calls send(), which
 * gives the gate a results object and a callback that counts sends, then idles the main looper.
 * For a leverage user the gate shows a dialog and holds the send until agree or cancel is tapped,
 * and agreement is saved under a key for that user so later sends pass straight through. Users
 * without the flag send at once.
 */
package comment

import account.UserInfo
import android.os.Looper
import android.view.View
import app.convention.InteractConventionHelper
import com.xingin.account.AccountManager
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.matrix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.LocalStore
import tracker.TrackerModel
import xytrack.TrackerUploader

/** The interaction-convention gate, called as the comment and danmaku inputs call it before sending. */
@RunWith(RobolectricTestRunner::class)
class ConventionGateTest {
    class Host : XhsActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The AppCompat theme has to be set before super.onCreate, since the activity's views
            // are created from it.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }
    }

    private val activity = Robolectric.buildActivity(Host::class.java).setup().get()
    private val results = fq4.d<Boolean>()
    /**
     * seen gathers, in order, every value handed to the subscribe callback.
     */
    private val seen = mutableListOf<Boolean>().also { list -> results.subscribe { list.add(it) } }
    private var sent = 0

    @After
    fun signOut() = AccountManager.logout()

    private fun signIn(leverage: Boolean, id: String = "u7") =
        AccountManager.login(UserInfo().apply { userid = id; authorityInfo = UserInfo.AuthorityInfo().apply { isLeverageUser = leverage } })

    private fun send() {
        InteractConventionHelper.showIfNotAgreed(activity, "n1", false, results) { sent++ }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aLeverageUserAgreesOnceThenSendsFreely() {
        signIn(leverage = true)
        send()
        assertEquals(0, sent)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.conventionAgree)!!.performClick()
        assertEquals(1, sent)
        assertEquals(listOf(true, false), seen)
        // The key ends in the user id, so agreement is kept per user; the cancel test signs in as
        // u8 and checks its own key.
        assertTrue(LocalStore.getInstance().getBoolean("InteractConventionIsAgreed_u7", false))
        val click = TrackerUploader.events.last()
        assertEquals("agree", click.part<TrackerModel.Index.Builder>()!!.label)
        assertEquals(TrackerModel.TargetType.interactive_convention_popup, click.part<TrackerModel.Event.Builder>()!!.targetType)
        send()
        // With agreement saved, the second send passes without a dialog, making two in all.
        assertEquals(2, sent)
    }

    @Test
    fun cancellingSendsNothing() {
        signIn(leverage = true, id = "u8")
        send()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.conventionCancel)!!.performClick()
        assertEquals(0, sent)
        assertEquals(listOf(true, false), seen)
        assertFalse(LocalStore.getInstance().getBoolean("InteractConventionIsAgreed_u8", false))
    }

    @Test
    fun othersSendAtOnce() {
        signIn(leverage = false)
        send()
        assertEquals(1, sent)
        assertEquals(listOf(false), seen)
    }
}
