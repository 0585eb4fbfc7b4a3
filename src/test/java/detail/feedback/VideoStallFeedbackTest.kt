/*
 * Tests the stall toast of a video note and the feedback dialog it opens. Setup runs RxJava io
 * work at once on the calling thread and routes the computation scheduler to a TestScheduler. The
 * stall timer therefore moves only when the test advances that clock, while looper idling moves
 * the UI. stall() marks the player's network as stalled, advances both clocks by the same span,
 * and can then end the stall. The player and the stall monitor come from the first feed holder of
 * a page opened on n3. Teardown destroys the page and resets the RxJava plugins.
 */
package detail.feedback

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.Gson
import com.xingin.entities.notedetail.VideoFeedbackReasonBean
import com.xingin.entities.notedetail.VideoFeedbackRequestBody
import com.xingin.foundation.framework.v2.recyclerview.LinkerViewHolder
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.video.VideoFeedItemController
import com.xingin.matrix.detail.item.video.player.VideoItemPlayerView
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.redplayer.manager.RedVideoPlayer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import page.PageIntent
import tracker.TrackerModel
import xytrack.TrackerUploader
import java.time.Duration
import java.util.concurrent.TimeUnit

/** A video note's stalls: the toast that offers feedback, and the feedback dialog that sends it. */
@RunWith(RobolectricTestRunner::class)
class VideoStallFeedbackTest {
    /**
     * Nullable so that close() skips teardown if open() failed before the page was built.
     */
    private var page: ActivityController<DetailFeedActivity>? = null
    /**
     * The only clock the stall monitor sees; it moves only through advanceTimeBy.
     */
    private val clock = TestScheduler()
    private lateinit var player: RedVideoPlayer
    private lateinit var monitor: VideoCatonToastMonitor

    @Before
    fun open() {
        Backend.reset()
        TrackerUploader.clear()
        // The trampoline runs io work at once on the calling thread, so backend calls finish
        // within the test's own steps.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The shrunk name of the computation scheduler keeps the first one it sees: not this test's clock.
        Schedulers.computation().now(TimeUnit.MILLISECONDS)
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailFeedActivity::class.java).putExtra(PageIntent.NOTE_ID, "n3")
        page = Robolectric.buildActivity(DetailFeedActivity::class.java, intent).setup()
        // One second of looper time lets the video item bind before its holder is looked up.
        play(1000)
        val holder = page!!.get().findViewById<RecyclerView>(com.xingin.matrix.R.id.detailFeedList).findViewHolderForAdapterPosition(0) as LinkerViewHolder<*>
        player = holder.itemView.findViewById<VideoItemPlayerView>(com.xingin.matrix.R.id.videoViewV2Wrapper).videoViewV2.player!!
        // The cast to VideoCatonToastMonitor gives access to toastPopup, which the tests read
        // directly.
        monitor = (holder.linker.controller as VideoFeedItemController).catonMonitor as VideoCatonToastMonitor
    }

    @After
    fun close() {
        page?.pause()?.stop()?.destroy()
        RxJavaPlugins.reset()
    }

    private fun play(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The network stalls for [ms] milliseconds of the stall clock. */
    private fun stall(ms: Long, resume: Boolean = true) {
        player.setNetworkStalled(true)
        // The stall clock and the looper advance by the same ms, so the monitor's timing and the
        // UI stay in step.
        clock.advanceTimeBy(ms, TimeUnit.MILLISECONDS)
        play(ms)
        // With resume false the stall stays open, so a toast it caused stays up for the test to
        // inspect.
        if (resume) player.setNetworkStalled(false)
        play(10)
    }

    @Test
    fun aLongStallOffersFeedbackAndTheDialogSendsTheChosenReason() {
        // A 5000 ms stall is long enough to offer feedback; the 3000 ms stall in the other test is
        // not.
        stall(5000, resume = false)
        val toast = monitor.toastPopup!!.contentView.findViewById<TextView>(R.id.toast)
        assertTrue(monitor.toastPopup!!.isShowing)
        assertEquals("Stalls? Feedback >", toast.text.toString())
        // Showing the toast also records a popup tracker event.
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.Event.Builder>()?.targetDisplayType == TrackerModel.TargetDisplayType.popup })

        toast.performClick()
        play(100)
        // Tapping the toast hides it and opens the feedback dialog.
        assertFalse(monitor.toastPopup!!.isShowing)
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.videoFeedbackList)
        val submit = dialog.findViewById<View>(R.id.videoFeedbackSubmit)
        // Finds a reason row by its title text. The nullable lookup skips rows without a title
        // view, such as the header row.
        fun row(title: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView?>(R.id.videoFeedbackReasonTitle)?.text == title }
        assertEquals("What went wrong with playback?", list.getChildAt(0).findViewById<TextView>(R.id.videoFeedbackTitle).text.toString())

        // A reason is picked with a tap, dropped with another, and another one picked.
        row("The video stalls").findViewById<View>(R.id.videoFeedbackReasonTitle).performClick()
        play(10)
        assertTrue(row("The video stalls").findViewById<TextView>(R.id.videoFeedbackReasonTitle).isSelected)
        row("The video stalls").findViewById<View>(R.id.videoFeedbackReasonTitle).performClick()
        play(10)
        assertFalse(row("The video stalls").findViewById<TextView>(R.id.videoFeedbackReasonTitle).isSelected)
        row("There is no sound").findViewById<View>(R.id.videoFeedbackReasonTitle).performClick()
        play(10)
        // Once "There is no sound" is picked, submit stays disabled until text is typed, so this
        // reason asks for input.
        assertFalse(submit.isEnabled)
        row("There is no sound").findViewById<EditText>(R.id.videoFeedbackReasonInput).setText("silent after the stall")
        play(10)
        // The counter shows the typed length: "silent after the stall" is 22 characters.
        assertEquals("22", row("There is no sound").findViewById<TextView>(R.id.videoFeedbackReasonCount).text.toString())
        assertTrue(submit.isEnabled)

        submit.performClick()
        play(100)
        // single() also asserts that exactly one feedback was sent.
        val body = Backend.store.feedbacks.single() as VideoFeedbackRequestBody
        assertEquals("no_sound", body.type)
        assertEquals("n3", body.noteId)
        // The reason field holds a JSON string, which is parsed into VideoFeedbackReasonBean.
        val reason = Gson().fromJson(body.reason, VideoFeedbackReasonBean::class.java)
        assertEquals("silent after the stall", reason.userReport)
        assertEquals("asset:///seed/video_c.mp4", reason.playUrl)
        // One stall was counted, along with the play URL and device information.
        assertEquals(1, reason.stallCount)
        assertTrue(reason.deviceInfo.userAgent.contains(" Resolution/"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aShortStallShowsNoToastAndTheToastGoesByItself() {
        stall(3000)
        // After a stall too short for feedback, toastPopup stays null, not merely hidden.
        assertNull(monitor.toastPopup)
        stall(5000, resume = false)
        assertTrue(monitor.toastPopup!!.isShowing)
        // Five more seconds on the stall clock dismiss the toast with no tap.
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        play(10)
        assertFalse(monitor.toastPopup!!.isShowing)
    }
}
