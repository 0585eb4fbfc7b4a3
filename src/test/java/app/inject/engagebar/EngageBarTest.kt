package app.inject.engagebar

import account.UserInfo
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.xingin.account.AccountManager
import com.xingin.android.xhscomm.router.RouteHostActivity
import com.xingin.android.xhscomm.router.Routers
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.matrix.notedetail.R
import login.LoginValidator
import org.junit.After
import storage.LocalStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The first image note's body and engage bar, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class EngageBarTest {
    private lateinit var activity: DetailFeedActivity
    private val note get() = Backend.store.note("n1")!!

    @Before
    fun launch() {
        Backend.reset()
        // The comment guide shows once per install; the store outlives a test.
        LocalStore.getDefault().putBoolean("nd_guide_shown", false)
        AccountManager.login(UserInfo().apply { userid = "u9"; nickname = "Kim" })
        activity = Robolectric.buildActivity(DetailFeedActivity::class.java).setup().get()
        idle()
    }

    @After
    fun close() {
        // An open comment sheet would go on hearing the app-wide comment events in later tests.
        ShadowDialog.getLatestDialog()?.dismiss()
        idle()
        AccountManager.logout()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun theNoteShowsItsTitleTextAndCounts() {
        assertEquals("Weekend picnic by the lake", text(R.id.noteContentTitle))
        assertEquals("Sandwiches, lemonade and a quiet spot under the willows.", text(R.id.noteContentDesc))
        assertEquals("128", text(R.id.noteLikeTV))
        assertEquals("40", text(R.id.noteCollectTV))
    }

    @Test
    fun aLikeChangesTheCountOnScreenAndInTheBackendAndAgainOnASecondTap() {
        tap(R.id.noteLikeLayout)
        assertEquals("129", text(R.id.noteLikeTV))
        assertTrue(note.liked)
        assertEquals(129, note.likedCount)
        tap(R.id.noteLikeLayout)
        assertEquals("128", text(R.id.noteLikeTV))
        assertFalse(note.liked)
        assertEquals(128, note.likedCount)
    }

    @Test
    fun aCollectChangesTheCountOnScreenAndInTheBackendAndAgainOnASecondTap() {
        tap(R.id.noteCollectLayout)
        assertEquals("41", text(R.id.noteCollectTV))
        assertTrue(note.collected)
        assertEquals(41, note.collectedCount)
        // A collect that went through shows the comment guide.
        assertEquals("Leave a comment on this note", activity.window.decorView.findViewById<TextView>(R.id.matrixCommentGuide).text.toString())
        tap(R.id.noteCollectLayout)
        assertEquals("40", text(R.id.noteCollectTV))
        assertFalse(note.collected)
        assertEquals(40, note.collectedCount)
    }

    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1200dp")
    fun onAPadTheBarStacksItsButtonsAgainWhenTheWindowNarrows() {
        val like = activity.findViewById<LinearLayout>(R.id.noteLikeLayout)
        assertEquals(LinearLayout.HORIZONTAL, like.orientation)
        RuntimeEnvironment.setQualifiers("sw600dp-w300dp-h1200dp")
        activity.onConfigurationChanged(activity.resources.configuration)
        idle()
        assertEquals(LinearLayout.VERTICAL, like.orientation)
    }

    @Test
    fun signedOutALikeAsksForTheLoginFirst() {
        AccountManager.logout()
        tap(R.id.noteLikeLayout)
        assertEquals(LoginValidator.LOGIN_LINK, shadowOf(activity).nextStartedActivity.dataString)
        assertEquals("128", text(R.id.noteLikeTV))
        assertFalse(note.liked)
    }

    @Test
    fun aCollectTheServerRefusesIsUndoneWithItsMessage() {
        note.collected = true
        tap(R.id.noteCollectLayout)
        assertEquals("40", text(R.id.noteCollectTV))
        assertEquals("already collected", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theCommentButtonOpensTheNotesComments() {
        tap(R.id.noteCommentLayout)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.xingin.matrix.R.id.recyclerView)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(first.findViewsWithText("Which lake is this? Looks lovely."))
    }

    @Test
    fun theInputBarShowsTheNotesLeadAndOpensTheCommentInputWithIt() {
        Routers.register("xhsdiscover://add_comment", RouteHostActivity::class.java)
        assertEquals("Ask about the lake", text(R.id.inputCommentTV))
        tap(R.id.inputCommentTV)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("xhsdiscover://add_comment", opened.dataString)
        assertEquals("n1", opened.getStringExtra("note_id"))
        assertEquals("Ask Mia which lake this is", opened.getStringExtra("comment_lead_long_info"))
        assertEquals(Backend.store.note("n1")!!.commentsCount, opened.getLongExtra("note_comment_count", -1))
    }

    private fun View.findViewsWithText(text: String): Boolean =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
}
