/*
 * Tests for the music page's small helpers, each built from the adapter or tracker and then called
 * like a function. The adapter holds a note at position 0 and a string at position 1, and position
 * 5 is past its end. Those three positions cover a note, an item of the wrong type, and a missing
 * item. The tracker's state carries music id mu1, which shows up as the page id.
 */
package app.inject.activitypage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.music.ui.RecyclerPaddingUpdater
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.NoteItemBean
import com.xingin.redview.recyclerview.PreOnBindViewLinearLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracker.TrackerModel
import xytrack.TrackerUploader

/** The music page's list helpers and tracker field fills, for the note lists of its sort tabs. */
@RunWith(RobolectricTestRunner::class)
class MusicPageRulesTest {
    /**
     * This is a plain view, passed only because the helpers take one.
     */
    private val view = View(RuntimeEnvironment.getApplication())
    private val adapter = MultiTypeAdapter(listOf(NoteItemBean().apply { id = "n1" }, "not a note"))
    private val tracker = MusicTracker().apply { trackingState = MusicPageParams(musicId = "mu1") }

    @Before
    fun clear() = TrackerUploader.clear()

    @Test
    fun aSortTabClickOnANoteIsTrackedUnderItsTabAndOthersAreDropped() {
        // Of these three calls only the first, at position 0, holds a note.
        HotSortClick(adapter, tracker)(0, view)
        CreateTimeSortClick(adapter, tracker)(1, view)
        HotSortClick(adapter, tracker)(5, view)

        // The string at 1 and the missing position 5 track nothing, so exactly one event remains.
        val event = TrackerUploader.events.single()
        assertEquals("resort_by_ai", event.part<TrackerModel.Index.Builder>()!!.channelTabName)
        assertEquals("n1", event.part<TrackerModel.NoteTarget.Builder>()!!.noteId)
        assertEquals("mu1", event.part<TrackerModel.Page.Builder>()!!.pageId)
        // The id provider returns "" both for the non-note item and for the out-of-range position.
        assertEquals(listOf("n1", "", ""), listOf(0, 1, 5).map { NoteIdProvider(adapter)(it, view) })
    }

    @Test
    fun indexFillsShiftOnlyThePositionActionAndDurationRestartsThePageClock() {
        val shifted = TrackerModel.Index.Builder().also { PositionTrackAction(0, tracker, "create_time_desc")(it) }
        val plain = TrackerModel.Index.Builder().also { TrackIndexAction(tracker, "other", 3)(it) }
        // Position 0 becomes 1, so positions count from one. The key create_time_desc becomes
        // resort_by_create_time.
        assertEquals(1 to "resort_by_create_time", shifted.position to shifted.resortKey)
        // An unknown key leaves resortKey empty, and the given position 3 passes through
        // unchanged.
        assertEquals(3 to "", plain.position to plain.resortKey)

        // Setting the page clock one second back makes the duration at least 1000 ms.
        tracker.pageIndex = System.currentTimeMillis() - 1000
        val page = TrackerModel.Page.Builder().also { PageDurationAction(tracker)(it) }
        assertEquals(true, page.duration >= 1000)
        // Filling the duration resets the clock to 0.
        assertEquals(0L, tracker.pageIndex)
    }

    @Test
    fun idleListsLayOutAScreenAheadAndDraggingOnesNone() {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        val layoutManager = PreOnBindViewLinearLayoutManager(list.context)
        list.layoutManager = layoutManager
        list.adapter = MultiTypeAdapter()
        // The list is 500 tall with 10 of top padding and 30 of bottom padding, so 500 - 10 - 30 =
        // 460.
        list.setPadding(0, 10, 0, 30)
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 500)

        // Scroll state 0 (idle) gives one screen of extra layout space, which is 460.
        RecyclerPaddingUpdater(list)(0)
        assertEquals(460, layoutManager.extraLayoutSpace)
        // Scroll state 1 (dragging) gives no extra space.
        RecyclerPaddingUpdater(list)(1)
        assertEquals(0, layoutManager.extraLayoutSpace)
    }
}
