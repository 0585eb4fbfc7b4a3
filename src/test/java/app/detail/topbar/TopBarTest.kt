/*
 * Robolectric tests for the detail page's top bar and its people-feed strip. Each test launches
 * DetailFeedActivity through launch, which puts the source extra on the intent, runs setup and
 * then drains the main looper so that posted loads finish before any assertion. The state that
 * Backend, TrackerUploader and PeopleFeedDataCenter hold lives across tests, so reset puts it back
 * before each one. Tests read results from the view tree, the tracked events, and the linker's
 * component and children.
 */
package app.detail.topbar

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.page.DetailFeedComponent
import com.xingin.matrix.detail.page.event.HeadBarEvent
import backend.Backend
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.page.DetailFeedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import page.PageIntent
import peoplefeed.PeopleFeedDataCenter
import tracker.TrackerModel
import xytrack.TrackerUploader

@RunWith(RobolectricTestRunner::class)
class TopBarTest {

    @Before
    fun reset() {
        // This restores the seeded notes and users that every test reads: n1 is Mia's, and n2 is
        // Leo's.
        Backend.reset()
        // This empties the event list, so each single { } lookup sees only the events of the
        // current test.
        TrackerUploader.clear()
        // These fields hold static state. Blanking them makes the "n1" that the first test asserts
        // come from this launch and not from an earlier test.
        PeopleFeedDataCenter.currentNoteId = ""
        PeopleFeedDataCenter.feedItems = emptyList()
        PeopleFeedDataCenter.selectedUserId = ""
    }

    private fun launch(source: String): DetailFeedActivity {
        // The source extra becomes the page instance on tracked events. For example, "follow_feed"
        // becomes PageInstance.follow_feed in the back test.
        val intent = Intent().putExtra(PageIntent.SOURCE, source)
        val activity = Robolectric.buildActivity(DetailFeedActivity::class.java, intent).setup().get()
        // setup alone leaves posted work queued. idle runs that work so the feed and the strip are
        // filled before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theNoteOnScreenIsTheOneThePeopleFeedLoads() {
        launch("explore_feed")
        assertEquals("n1", PeopleFeedDataCenter.currentNoteId)
    }

    @Test
    fun backTracksTheNoteOnScreenOnThePageItCameFromAndClosesThePage() {
        val activity = launch("follow_feed")
        activity.findViewById<View>(R.id.backBtn).performClick()
        assertTrue(activity.isFinishing)
        // single throws if there are zero or several back events, so this also asserts that the
        // click tracks exactly one.
        val back = TrackerUploader.events.single { it.part<TrackerModel.Event.Builder>()?.action == TrackerModel.NormalizedAction.back_to_previous }
        assertEquals("n1", back.part<TrackerModel.NoteTarget.Builder>()!!.noteId)
        assertEquals(TrackerModel.PageInstance.follow_feed, back.part<TrackerModel.Page.Builder>()!!.pageInstance)
    }

    @Test
    fun theFriendStripShowsThePeopleFeedAroundTheNoteOnScreen() {
        val activity = launch("explore_feed")
        // The container holds the strip as its first child, and every child of the strip is taken
        // to be a TextView.
        val strip = activity.findViewById<FrameLayout>(R.id.peopleFeedContainer).getChildAt(0) as ViewGroup
        val names = (0 until strip.childCount).map { strip.getChildAt(it) as TextView }
        // n1 is Mia's: friends of types 0 and 3 show, Mia picked.
        assertEquals(listOf("Mia", "Leo", "Ava", "Nora"), names.map { it.text.toString() })
        // Only Mia, the author of n1 and the first name in the list, is selected.
        assertEquals(listOf(true, false, false, false), names.map { it.isSelected })
    }

    @Test
    fun aRecommendedFriendsNoteShowsOnlyRecommendedFriendsAndTheNoteItLoadsReachesTheTopBar() {
        val activity = launch("explore_feed")
        assertEquals(1, activity.findViewById<FrameLayout>(R.id.peopleFeedContainer).childCount)
        val heard = ArrayList<Any>()
        (activity.linker!!.component as DetailFeedComponent).headBarEvents().subscribe { heard.add(it) }
        activity.findViewById<RecyclerView>(R.id.detailFeedList).scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()

        // This fails unless exactly one TopBarRouter is attached under the linker.
        val bar = activity.linker!!.children.filterIsInstance<TopBarRouter>().single()
        // n2 is Leo's, a recommended friend (type 3): only type-3 friends show, the friend card hides.
        val strip = (bar.controller.updateFriendFeed as fq4.b).value!!.second
        // Only u2 and u6 remain, the type-3 friends, with Leo (u2) first.
        assertEquals(listOf("u2", "u6"), strip.users.map { it.id })
        assertTrue(strip.users[0].isSelect && strip.hideFriendCard)
        assertTrue(heard.any { it is HeadBarEvent.FriendFeedUpdate && (it.noteData as NoteFeed).id == "n2" })
    }
}
