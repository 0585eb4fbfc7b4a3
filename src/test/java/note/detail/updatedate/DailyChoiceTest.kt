/*
 * Starts DetailFeedActivity as a launcher, opens the daily-choice route from it, and builds
 * DailyChoiceActivity from the intent the launcher started, so the page gets the extras a routed
 * start carries. Cards are read from the RecyclerView that is the content view's first child.
 * Tests check card text and cover, a payload rebind, and what a card click starts and uploads. The
 * Backend store and tracker are reset before each test.
 */
package note.detail.updatedate

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.xingin.android.xhscomm.router.Routers
import com.xingin.matrix.daily_choice.R
import com.xingin.matrix.daily_choice.page.DailyChoiceActivity
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.widgets.XYImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import page.PageIntent
import tracker.TrackerModel
import xytrack.TrackerUploader

/** The daily-choice list, opened by its route from the launcher: its main-note cards. */
@RunWith(RobolectricTestRunner::class)
class DailyChoiceTest {

    @Before
    fun clear() {
        Backend.reset()
        TrackerUploader.clear()
    }

    private fun open(): DailyChoiceActivity {
        val launcher = Robolectric.buildActivity(DetailFeedActivity::class.java).setup().get()
        Routers.build(DailyChoiceActivity.ROUTE).open(launcher)
        // The page is built from the intent the router started, so this depends on the route
        // starting a DailyChoiceActivity.
        val page = Robolectric.buildActivity(DailyChoiceActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        idle()
        return page
    }

    /**
     * idle runs only tasks already due, without advancing the simulated clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun DailyChoiceActivity.list() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView

    private fun DailyChoiceActivity.card(position: Int): View = list().findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun cardsShowTheBackendsNotesWithTheirCover() {
        val card = open().card(0)
        assertEquals("Weekend picnic by the lake", card.text(R.id.tvNoteContent))
        assertEquals("Mia", card.text(R.id.tvUserName))
        // The cover is the first child of the media container, and its url points at the seed
        // asset.
        assertEquals("asset:///seed/note_a_1.png", (card.findViewById<ViewGroup>(R.id.flItemMediaContainer).getChildAt(0) as XYImageView).imageUrl)
        assertEquals(View.GONE, card.findViewById<View>(R.id.loadingView).visibility)
    }

    @Test
    fun theLoadingPayloadOnlyShowsTheSpinner() {
        val page = open()
        // A partial bind with this payload shows the spinner while the text from the full bind
        // stays.
        page.list().adapter!!.notifyItemChanged(0, "pay_loads_loadding")
        idle()
        val card = page.card(0)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.loadingView).visibility)
        assertEquals("Weekend picnic by the lake", card.text(R.id.tvNoteContent))
    }

    @Test
    fun aCardOpensItsNoteAndTracksTheClick() {
        val page = open()
        page.card(1).performClick()
        idle()

        val opened = shadowOf(page).nextStartedActivityForResult
        // The card starts its note for a result with request code 666, passing its adapter
        // position 1 as need_remove_item_position.
        assertEquals(666, opened.requestCode)
        assertEquals(DetailFeedActivity::class.java.name, opened.intent.component!!.className)
        assertEquals("n2", opened.intent.getStringExtra(PageIntent.NOTE_ID))
        assertEquals(1, opened.intent.getIntExtra("need_remove_item_position", -1))
        // The click is the last uploaded event and carries point id 24852 and note id n2.
        val click = TrackerUploader.events.last()
        assertEquals(24852, click.part<TrackerModel.Event.Builder>()!!.pointId)
        assertEquals("n2", click.part<TrackerModel.NoteTarget.Builder>()!!.noteId)
    }

    @Test
    fun aMultiImageCardOpensItsNoteAndAVideoCardTheFeedAtItsVideo() {
        // Card 0 becomes the video note n3 and card 1 a multi-image note, so one test covers both
        // branches.
        Backend.store.dailyChoice[0].apply { id = "n3"; type = "video" }
        Backend.store.dailyChoice[1].type = "multi"
        val page = open()
        page.card(1).performClick()
        idle()
        // The multi-image card opens its note by id.
        assertEquals("n2", shadowOf(page).nextStartedActivity.getStringExtra(PageIntent.NOTE_ID))

        page.card(0).performClick()
        idle()
        // The video card's intent is fed to a new feed page, whose first item must hold the video
        // wrapper view.
        val feed = Robolectric.buildActivity(DetailFeedActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        idle()
        val first = feed.findViewById<RecyclerView>(com.xingin.matrix.R.id.detailFeedList).findViewHolderForAdapterPosition(0)!!.itemView
        assertNotNull(first.findViewById<View>(com.xingin.matrix.R.id.videoViewV2Wrapper))
    }

    @Test
    fun aNoteWithoutIdOpensNothingButIsTracked() {
        // With an empty id no activity is started, yet the click is still uploaded with the same
        // point id.
        Backend.store.dailyChoice[0].id = ""
        val page = open()
        page.card(0).performClick()
        idle()

        assertNull(shadowOf(page).nextStartedActivity)
        assertEquals(24852, TrackerUploader.events.last().part<TrackerModel.Event.Builder>()!!.pointId)
    }
}
