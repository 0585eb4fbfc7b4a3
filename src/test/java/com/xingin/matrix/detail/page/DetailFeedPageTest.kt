/*
 * Robolectric tests that seed Backend.store.feed with error items, launch DetailFeedActivity and
 * check the error page (text, countdown, Next, back), dropping and hiding rows, rotation, and the
 * footer's load-more. start() replaces the seed feed before building the activity. scrollTo() and
 * start() both idle the main looper for 200 ms so that rows get bound. row() reads rows by adapter
 * position and returns null for a position that is not laid out.
 */
package com.xingin.matrix.detail.page

import android.content.res.Configuration
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.R
import com.xingin.notebase.entities.notedetail.DetailFeedItem
import com.xingin.notebase.entities.notedetail.ErrorDetail
import feeddata.EmptyItemData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tracker.TrackerModel.NormalizedAction
import xytrack.TrackerUploader
import java.time.Duration

/** The launcher page with a feed of error pages and the footer (the note items have their own tests). */
@RunWith(RobolectricTestRunner::class)
class DetailFeedPageTest {
    private var page: ActivityController<DetailFeedActivity>? = null

    @Before
    fun clear() {
        Backend.reset()
        TrackerUploader.clear()
    }

    @After
    fun close() {
        page?.pause()?.stop()?.destroy()
    }

    /**
     * The text is "gone " plus the url so tests can match it; the countdown defaults to 5.
     */
    private fun error(url: String, countDown: Int = 5) =
        DetailFeedItem().apply { error = ErrorDetail().apply { errorPageImageUrl = url; text = "gone $url"; this.countDown = countDown } }

    private fun start(vararg feed: DetailFeedItem): DetailFeedActivity {
        // Cleared first, so the page sees only the given items and not the seed feed.
        Backend.store.feed.clear()
        Backend.store.feed.addAll(feed)
        page = Robolectric.buildActivity(DetailFeedActivity::class.java).setup()
        idle()
        return page!!.get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun DetailFeedActivity.list() = findViewById<RecyclerView>(R.id.detailFeedList)

    private fun DetailFeedActivity.row(position: Int): View? =
        list().findViewHolderForAdapterPosition(position)?.itemView

    private fun DetailFeedActivity.scrollTo(position: Int) {
        list().scrollToPosition(position)
        idle()
    }

    @Test
    fun errorPageShowsItsTextAndCountdownAndNextScrollsOn() {
        // Polls until the button leaves its plain "Next" label, for at most 3 s of wall time. Each
        // round idles the looper so posted updates run, then sleeps 20 ms.
        val activity = start(error("asset:///seed/error_page.png"), error("asset:///seed/error_page.png"))
        val row = activity.row(0)!!
        val next = row.findViewById<android.widget.TextView>(R.id.errorPageBnt)!!
        val end = System.currentTimeMillis() + 3000
        while (next.text.toString() == "Next" && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertEquals("gone asset:///seed/error_page.png", row.findViewById<android.widget.TextView>(R.id.errorPageTv).text.toString())
        // A countdown of 5 is shown as "Next in 5 s".
        assertEquals("Next in 5 s", next.text.toString())

        row.findViewById<View>(R.id.errorPageBnt).performClick()
        // Two seconds of looper time let the scroll after Next settle on item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(1, (activity.list().layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
    }

    @Test
    fun swipingPastTheErrorPageBeforeItsCountdownEndsKeepsTheItemOnScreen() {
        // The first item's countdown is 1 s and the others' are 60 s. After scrolling to 2 and
        // waiting 2.5 s, the first item's expired countdown must not move the list.
        val activity = start(error("asset:///seed/error_page.png", 1), error("asset:///seed/error_page.png", 60), error("asset:///seed/error_page.png", 60))
        activity.scrollTo(2)
        val end = System.currentTimeMillis() + 2500
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(50)
        }
        assertEquals(2, (activity.list().layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
    }

    @Test
    fun errorPageWithoutImageIsDroppedOnPressAndOneWithoutUrlIsHidden() {
        val activity = start(error("error_page"), error(""))
        // The first item's image url is "error_page".
        activity.row(0)!!.findViewById<View>(R.id.errorPageBnt).performClick()
        idle()
        // After the press the adapter holds 2 items, and the row now at position 0 is GONE.
        assertEquals(2, activity.list().adapter!!.itemCount)
        assertEquals(View.GONE, activity.row(0)!!.visibility)
    }

    @Test
    fun backOnTheErrorPageFinishesThePage() {
        val activity = start(error("asset:///seed/error_page.png"))
        activity.row(0)!!.findViewById<View>(R.id.errorPageBackBtn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun nextOnTheLastLoadedItemReachesTheFirstNoteOfTheNextPage() {
        // Without start() the page loads the seed feed as Backend.reset() left it.
        page = Robolectric.buildActivity(DetailFeedActivity::class.java).setup()
        idle()
        val activity = page!!.get()
        // The seed's first page ends with its error page, then the loading footer.
        activity.scrollTo(2)
        activity.row(2)!!.findViewById<View>(R.id.errorPageBnt).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val position = (activity.list().layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        // Position 2's Next must land on note n3, which came from the next page.
        assertEquals("n3", ((activity.list().adapter as com.drakeet.multitype.MultiTypeAdapter).items[position] as? NoteFeed)?.id)
    }

    @Test
    fun turningTheDeviceKeepsThePageAndItsPlaceAndTellsTheSubscribers() {
        val activity = start(error("asset:///seed/error_page.png", 60), error("asset:///seed/error_page.png", 60))
        activity.scrollTo(1)
        val changes = ArrayList<Configuration>()
        activity.configChangesEvent().subscribe { changes.add(it) }

        val config = Configuration(activity.resources.configuration)
        // Swaps width and height: also() returns the old height, after assigning the old width to
        // height. For example, 360x640 dp becomes 640x360 dp.
        page!!.configurationChange(config.apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
            screenWidthDp = config.screenHeightDp.also { screenHeightDp = config.screenWidthDp }
        })
        idle()

        // The same instance means the activity was not recreated.
        assertSame(activity, page!!.get())
        assertEquals(listOf(Configuration.ORIENTATION_LANDSCAPE), changes.map { it.orientation })
        assertEquals(1, (activity.list().layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
    }

    @Test
    fun footerLoadsTheNextPageWhenShownThenSaysNoMoreAndReportsTheBottomDwell() {
        // Four error items are seeded, and the adapter's last item is the load-more footer.
        val activity = start(*Array(4) { error("asset:///seed/error_page.png") })
        val adapter = activity.list().adapter as com.drakeet.multitype.MultiTypeAdapter
        assertEquals(4, adapter.itemCount)
        assertTrue((adapter.items.last() as EmptyItemData).isLoadMore)

        activity.scrollTo(3)
        // Showing position 3 makes the adapter grow from 4 to 5 items.
        assertEquals(5, adapter.itemCount)
        // The bottom dwell is sent from a background thread.
        val deadline = System.currentTimeMillis() + 5000
        // Polls for a page_end event, for up to 5 s.
        fun pageEnd() = TrackerUploader.events.any { it.part<tracker.TrackerModel.Event.Builder>()?.action == NormalizedAction.page_end }
        while (!pageEnd() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(pageEnd())

        activity.scrollTo(4)
        val footer = activity.row(4)!!
        // Once there is no more to load, the footer shows its text and hides the loading view.
        assertEquals(View.VISIBLE, footer.findViewById<View>(R.id.contentTv).visibility)
        assertEquals(View.GONE, footer.findViewById<View>(R.id.loadingView).visibility)
    }
}
