package app.detail.topbar

import android.content.Intent
import android.os.Looper
import android.view.View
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
        Backend.reset()
        TrackerUploader.clear()
        PeopleFeedDataCenter.currentNoteId = ""
    }

    private fun launch(source: String): DetailFeedActivity {
        val intent = Intent().putExtra(PageIntent.SOURCE, source)
        val activity = Robolectric.buildActivity(DetailFeedActivity::class.java, intent).setup().get()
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
        val back = TrackerUploader.events.single { it.part<TrackerModel.Event.Builder>()?.action == TrackerModel.NormalizedAction.back_to_previous }
        assertEquals("n1", back.part<TrackerModel.NoteTarget.Builder>()!!.noteId)
        assertEquals(TrackerModel.PageInstance.follow_feed, back.part<TrackerModel.Page.Builder>()!!.pageInstance)
    }
}
