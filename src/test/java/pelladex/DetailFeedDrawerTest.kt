/*
 * Launches DetailFeedActivity and works on the PellaDexLayout that parents the main feed view. One
 * test opens the author drawer by pushing an OPEN_DRAWER page event through the controller, then
 * closes it with a drag. The other drags the layout itself to show that a short drag springs back
 * and a long one finishes the page. drag synthesizes a whole touch gesture and then idles 400 ms
 * so any settling finishes before state is read.
 */
package pelladex

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import backend.Backend
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.R
import com.xingin.matrix.detail.page.DetailFeedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pageevent.PageEvent
import pageevent.PageEventType
import java.time.Duration

/** The launcher page's layout: the feed, its author drawer, and the drag that closes the page. */
@RunWith(RobolectricTestRunner::class)
class DetailFeedDrawerTest {

    @Before
    fun clear() = Backend.reset()

    private fun launch(): DetailFeedActivity {
        val activity = Robolectric.buildActivity(DetailFeedActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    /**
     * The layout is reached as the parent of detailFeedMain rather than through an id of its own.
     */
    private fun DetailFeedActivity.layout() = findViewById<View>(R.id.detailFeedMain).parent as PellaDexLayout

    private fun DetailFeedActivity.drawer() = findViewById<View>(R.id.detailFeedDrawer)

    /** A one-finger drag across the layout from x0 to x1, at mid height, in steps. */
    private fun PellaDexLayout.drag(x0: Float, x1: Float) {
        val time = SystemClock.uptimeMillis()
        val y = height / 2f
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x0, y, 0))
        // Ten moves 10 ms apart carry x from x0 to x1 in equal tenths; from 100 to 400, each step
        // adds 30.
        for (step in 1..10) dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 10, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, x1, y, 0))
        idle()
    }

    @Test
    fun theAuthorDrawerOpensOnThePagesEventAndADragClosesIt() {
        val activity = launch()
        val note = activity.linker!!.controller.repository.items().first() as NoteFeed
        // The drawer is opened for the first repository item, which must be a NoteFeed, with
        // position 0.
        activity.linker!!.controller.pageEvents.a(PageEvent(PageEventType.OPEN_DRAWER, note, 0))
        idle()
        // left 0 means the drawer is fully on screen; after the drag, left equals the layout's
        // width, past the right edge.
        assertEquals(0, activity.drawer().left)
        assertEquals("Mia", activity.drawer().findViewById<TextView>(R.id.profileNickname).text.toString())

        val layout = activity.layout()
        layout.drag(layout.width * 0.2f, layout.width * 0.8f)
        assertEquals(layout.width, activity.drawer().left)
    }

    @Test
    fun aShortDragSpringsBackAndALongOneClosesThePage() {
        val activity = launch()
        val layout = activity.layout()
        // A drag of one sixth of the width must leave the page open with translation back at 0,
        // while a drag of half the width finishes the activity and hides the drawer.
        layout.drag(100f, 100f + layout.width / 6)
        assertFalse(activity.isFinishing)
        assertEquals(0f, layout.translationX)

        layout.drag(100f, 100f + layout.width / 2)
        assertTrue(activity.isFinishing)
        assertEquals(View.GONE, activity.drawer().visibility)
    }
}
