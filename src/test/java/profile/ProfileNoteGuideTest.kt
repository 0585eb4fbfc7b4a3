/*
 * Robolectric tests that open DetailFeedActivity, tap the author area to start ProfileActivity,
 * and then check the profile's note guide card: what it shows, the tracker events it sends, the
 * feedback sent when it is closed, and that it is cleared when the account changes. The tests
 * share static state: the backend store, the events TrackerUploader keeps, and
 * NoteGuideTracker.guideBean. clear() resets all three before each test. The activities each test
 * builds are gathered so close() can tear them down afterwards.
 */
package profile

import account.UserInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.Backend
import backend.NoteGuideBackend
import com.xingin.account.AccountManager
import com.xingin.matrix.R
import com.xingin.matrix.detail.page.DetailFeedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import profile.noteguide.NoteGuideTracker
import tracker.TrackerModel
import xytrack.TrackerUploader

/** The note guide card of the profile page, opened by tapping a note's author on the launcher. */
@RunWith(RobolectricTestRunner::class)
class ProfileNoteGuideTest {

    /**
     * Holds every controller open() builds, so that close() can pause, stop and destroy them after
     * each test.
     */
    private val pages = mutableListOf<ActivityController<*>>()

    @After
    fun close() = pages.forEach { it.pause().stop().destroy() }

    @Before
    fun clear() {
        // These statics outlive a test, so without this a previous test's feedback, events or
        // loaded guide would carry over; reset() makes the next store access reload the seed.
        Backend.reset()
        TrackerUploader.clear()
        NoteGuideTracker.guideBean = null
    }

    private fun open(): ProfileActivity {
        val launcher = Robolectric.buildActivity(DetailFeedActivity::class.java).setup().also { pages.add(it) }.get()
        // Runs the work the launcher posted during setup before userInfoLayout is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        launcher.findViewById<View>(R.id.userInfoLayout).performClick()
        // The profile page is built from the Intent that the click started, read from the
        // launcher's shadow.
        val page = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().also { pages.add(it) }.get()
        // The guide loads off the main thread and is shown on it.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // A non-null guideBean is the sign that the guide arrived. Polling stops after 100
            // rounds of 10 ms, about one second, and the page is then returned anyway, so a guide
            // that never loads fails the assertions instead of hanging the test.
            if (NoteGuideTracker.guideBean != null) return page
            Thread.sleep(10)
        }
        return page
    }

    private fun ProfileActivity.card() = findViewById<View>(R.id.profileNoteGuide)

    /**
     * Keeps only events that carry an Event builder with the message card target type and the
     * given point id.
     */
    private fun events(pointId: Int) = TrackerUploader.events.mapNotNull { it.part<TrackerModel.Event.Builder>() }
        .filter { it.targetType == TrackerModel.TargetType.message_card_target && it.pointId == pointId }

    @Test
    fun theGuideCardShowsIsTrackedAndItsClickTracked() {
        val page = open()
        assertEquals("Mia", page.findViewById<TextView>(R.id.profileNickname).text.toString())
        assertEquals(View.VISIBLE, page.card().visibility)
        assertEquals("Post your first picnic note", page.findViewById<TextView>(R.id.profileNoteGuideTitle).text.toString())
        assertEquals(1, events(0).size)

        page.card().performClick()
        // Takes the click's event as the last one uploaded, so this holds only if nothing else is
        // tracked after the click.
        val click = TrackerUploader.events.last()
        assertEquals(3504, click.part<TrackerModel.Event.Builder>()!!.pointId)
        assertEquals("g1", click.part<TrackerModel.Index.Builder>()!!.objectId)
        assertEquals(TrackerModel.PageType.profile_page, click.part<TrackerModel.Page.Builder>()!!.pageInstance)
    }

    @Test
    fun closingTheCardSendsFeedbackAndTheGuideIsNotOfferedAgain() {
        val page = open()
        page.findViewById<View>(R.id.profileNoteGuideClose).performClick()
        assertEquals(View.GONE, page.card().visibility)
        // The feedback call finishes off the main thread, so this waits up to about one second for
        // it to reach the store.
        repeat(100) { if (Backend.store.feedbacks.isEmpty()) Thread.sleep(10) }
        assertEquals(listOf(NoteGuideBackend.GuideFeedback(7, "close", "note_guide")), Backend.store.feedbacks)

        // Cleared so the second open() waits for the guide to load again. The store is not reset,
        // so after the close the guide comes back without a title and the card stays hidden.
        NoteGuideTracker.guideBean = null
        assertEquals(View.GONE, open().card().visibility)
        assertNull(NoteGuideTracker.guideBean!!.title)
    }

    @Test
    fun anAccountChangeDropsTheLoadedGuide() {
        open()
        AccountManager.login(UserInfo().apply { userid = "u9" })
        assertNull(NoteGuideTracker.guideBean)
        assertNull(NoteGuideTracker.buildGuideCard(false).trackBuilder)
    }
}
