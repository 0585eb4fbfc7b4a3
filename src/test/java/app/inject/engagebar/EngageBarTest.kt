/*
 * Drives the launcher detail page under Robolectric against an in-memory backend seeded with note
 * n1, checking what the note body and engage buttons show and what tapping them changes. Each test
 * starts from a reset backend and a signed-in account, builds the activity, and drains the main
 * looper so that queued posts and bindings have run before any view is read. The helpers read text
 * by view id, and a tap is followed by another idle, so every assertion sees the state after the
 * click's posted work. Teardown closes any comment sheet and signs out, because both would
 * otherwise carry over into the next test.
 */
package app.inject.engagebar

import account.UserInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.xingin.account.AccountManager
import com.xingin.android.xhscomm.router.RouteHostActivity
import com.xingin.android.xhscomm.router.Routers
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.matrix.detail.item.common.collect.DetailFeedCollectBtnView
import com.xingin.matrix.notedetail.R
import commentinput.CommentInputView
import login.LoginValidator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The first image note's body and its engage buttons (comment input, like, collect, comment), from the launcher. */
@RunWith(RobolectricTestRunner::class)
class EngageBarTest {
    private lateinit var activity: DetailFeedActivity
    /**
     * Looked up again on each read rather than cached, so after a tap it reflects the store's
     * current state of note n1; the !! fails the test if the seed lacks that note.
     */
    private val note get() = Backend.store.note("n1")!!

    @Before
    fun launch() {
        // The reset comes before the login and the build, so the page binds the seeded counts (128
        // likes, 40 collects) rather than anything an earlier test changed.
        Backend.reset()
        AccountManager.login(UserInfo().apply { userid = "u9"; nickname = "Kim" })
        // setup() runs create, start and resume; the idle that follows flushes posted work such as
        // the feed binding.
        activity = Robolectric.buildActivity(DetailFeedActivity::class.java).setup().get()
        idle()
    }

    @After
    fun close() {
        // An open comment sheet would go on hearing the app-wide comment events in later tests.
        ShadowDialog.getLatestDialog()?.dismiss()
        // Flushes the dismiss's posted callbacks before the logout, so nothing this test queued
        // runs signed out or leaks into the next test.
        idle()
        AccountManager.logout()
    }

    /**
     * The main looper is paused under Robolectric, so posted tasks run only when it is idled;
     * hence the idle after the launch and after every tap.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Clicks through the view's own listener, then idles so that updates queued by the click are
     * applied before anything is asserted.
     */
    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun theNoteShowsItsTitleTextAndCounts() {
        assertEquals("Weekend picnic by the lake", text(R.id.noteContentTitle))
        assertEquals("Sandwiches, lemonade and a quiet spot under the willows.", text(R.id.noteContentDesc))
        assertEquals("128", text(R.id.likeLayout))
        assertEquals("40", activity.findViewById<DetailFeedCollectBtnView>(R.id.collectLayout).collectTextView.text.toString())
    }

    @Test
    fun theItemShowsEachEngageButtonOnceAndItsLikeChangesTheCountOnScreenAndInTheBackend() {
        val item = activity.findViewById<View>(R.id.mainContent)
        // Each of the four texts must be found exactly once under the item: a count of 2 would
        // mean a button drawn twice, and 0 would mean it is missing.
        assertEquals(listOf(1, 1, 1, 1), listOf("128", "40", "9", "Ask about the lake").map { item.countShowing(it) })
        // The first tap turns the like on and adds one (128 → 129); the second turns it off and
        // takes the count back to 128, both on screen and in the store.
        tap(R.id.likeLayout)
        assertEquals("129", text(R.id.likeLayout))
        assertTrue(note.liked)
        assertEquals(129, note.likedCount)
        tap(R.id.likeLayout)
        assertEquals("128", text(R.id.likeLayout))
        assertFalse(note.liked)
        assertEquals(128, note.likedCount)
    }

    @Test
    fun signedOutALikeAsksForTheLoginFirst() {
        // Signs out after the launch, so the page was bound while signed in; the like must then
        // start the login link and leave both the count and the flag unchanged.
        AccountManager.logout()
        tap(R.id.likeLayout)
        assertEquals(LoginValidator.LOGIN_LINK, shadowOf(activity).nextStartedActivity.dataString)
        assertEquals("128", text(R.id.likeLayout))
        assertFalse(note.liked)
    }

    @Test
    fun theCommentButtonOpensTheNotesComments() {
        tap(R.id.commentLayout)
        // The comment sheet is a dialog, so its list is reached through the latest shown dialog
        // rather than through the activity's view tree.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.xingin.matrix.R.id.recyclerView)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(first.findViewsWithText("Which lake is this? Looks lovely."))
    }

    @Test
    fun theInputShowsTheNotesLeadAndOpensTheCommentInputWithIt() {
        // Registering the route lets the router resolve the input's link to a startable activity,
        // whose intent the activity's shadow then records.
        Routers.register("xhsdiscover://add_comment", RouteHostActivity::class.java)
        assertEquals("Ask about the lake", activity.findViewById<CommentInputView>(R.id.inputCommentLy).inputTextView.text.toString())
        tap(R.id.inputCommentLy)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("xhsdiscover://add_comment", opened.dataString)
        assertEquals("n1", opened.getStringExtra("note_id"))
        assertEquals("Ask Mia which lake this is", opened.getStringExtra("comment_lead_long_info"))
        // The expected count is read from the store rather than written out, so the check follows
        // whatever the seed holds.
        assertEquals(Backend.store.note("n1")!!.commentsCount, opened.getLongExtra("note_comment_count", -1))
    }

    /** How many text views under this one show exactly text. */
    private fun View.countShowing(text: String): Int =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.count { (it as? TextView)?.text?.toString() == text }

    /**
     * Unlike countShowing, this keeps every case-insensitive substring match, so it only answers
     * whether some view contains the text.
     */
    private fun View.findViewsWithText(text: String): Boolean =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
}
