/*
 * Opens the video tab the way the launcher does, through its route, then checks its first page of
 * titles and the volume tips chosen from the device's music volume. Each open builds a fresh
 * launcher, routes from it and builds the tab from the started intent, and every controller is
 * kept so teardown can close them newest first. The volume tip's worker-thread step runs in place
 * through RxJavaPlugins, and last-shown times kept in local storage decide whether a tip shows
 * again within its interval.
 */
package app.video.tab

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.detail.volume.VolumeRuleType
import backend.Backend
import com.xingin.android.xhscomm.router.Routers
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.page.DetailFeedActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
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
import storage.LocalStore
import tracker.TrackerModel
import xytrack.TrackerUploader
import java.time.Duration

/** The video tab page, opened by its route from the launcher: its first page, its tips. */
@RunWith(RobolectricTestRunner::class)
class VideoTabTest {
    private val pages = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        Backend.reset()
        TrackerUploader.clear()
        // The volume tip starts on a worker thread: here it runs in place.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Newest first, so each tab is closed before the launcher it was opened from.
        pages.reversed().forEach { it.pause().stop().destroy() }
        // Restores the default schedulers, so the trampoline does not carry over into other tests.
        RxJavaPlugins.reset()
    }

    private fun idle(ms: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The volume is a percentage of the stream maximum, with integer division: with a maximum of
     * 15, 10 % gives 150 / 100 = 1.
     */
    private fun setVolume(volume: Int) {
        val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0)
    }

    private fun open(): VideoTabActivity {
        // A new launcher for each call, so every reopening of the tab goes through the same route
        // path.
        val launcher = Robolectric.buildActivity(DetailFeedActivity::class.java).setup().also { pages.add(it) }
        idle()
        Routers.build(VideoTabActivity.ROUTE).open(launcher.get())
        val intent = shadowOf(launcher.get()).nextStartedActivity
        val page = Robolectric.buildActivity(VideoTabActivity::class.java, intent).setup().also { pages.add(it) }
        idle()
        return page.get()
    }

    /**
     * Reads every child of the list as a TextView, so this holds only while the rows are plain
     * text views.
     */
    private fun VideoTabActivity.titles() = findViewById<RecyclerView>(R.id.videoTabList).let { list ->
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun VideoTabActivity.volumeTip(): View? = findViewById(R.id.volume_tip_text)

    @Test
    fun theTabShowsTheVideoNotesOfItsFirstPage() {
        setVolume(50)
        val page = open()
        assertEquals(listOf("Morning run along the river", "Evening walk by the bay"), page.titles())
        // The refresh layout sits directly inside the container view.
        assertEquals(R.id.matrix_redtube_container_view, (page.findViewById<View>(R.id.refreshLayout).parent as View).id)
        assertNull(page.volumeTip())
    }

    @Test
    fun aLowVolumeShowsItsTipOnceWithinItsInterval() {
        setVolume(10)
        val page = open()
        val text = page.findViewById<TextView>(R.id.volume_tip_text)
        assertEquals("Turn the sound up to hear it", text.text.toString())
        assertEquals(View.VISIBLE, (text.parent as View).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.volume_tip_icon).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.volume_tip_lottie).visibility)
        // The tip stores when it was shown; the test later reuses that value to move it a day
        // back.
        val shown = LocalStore.getDefault().getLong("volume_low_interval_time", 0)
        assertTrue(shown > 0)
        assertEquals(VolumeRuleType.RULE_VOLUME_LOW.toString(),
            TrackerUploader.events.single { it.part<TrackerModel.Event.Builder>()?.targetType == TrackerModel.TargetType.volume_tip }
                .part<TrackerModel.Event.Builder>()!!.extraInfo)
        // It goes after its seconds on screen.
        idle(7000)
        // 7 s passes the tip's time on screen, so its container is gone.
        assertEquals(View.GONE, (text.parent as View).visibility)

        // Within the rule's interval (a day) the tab opens without it, and after the interval it shows again.
        assertNull(open().volumeTip())
        // Moving the stored time back by exactly one day puts it outside the interval, so a fresh
        // open shows the tip again.
        LocalStore.getDefault().putLong("volume_low_interval_time", shown - 86_400_000)
        assertEquals("Turn the sound up to hear it", open().findViewById<TextView>(R.id.volume_tip_text).text.toString())
    }

    @Test
    fun aMutedOrLoudDeviceGetsItsOwnTip() {
        // 0 % and 100 % each get their own text; the loud tip shows the animation and hides the
        // icon, the reverse of the low tip, and stores its own time key.
        setVolume(0)
        assertEquals("The sound is off", open().findViewById<TextView>(R.id.volume_tip_text).text.toString())
        setVolume(100)
        val page = open()
        assertEquals("The sound is loud", page.findViewById<TextView>(R.id.volume_tip_text).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.volume_tip_lottie).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.volume_tip_icon).visibility)
        assertTrue(LocalStore.getDefault().getLong("volume_high_interval_time", 0) > 0)
    }

    @Test
    fun theThreePoolSwitchShowsTheTextTip() {
        setVolume(50)
        // Set before the open, so the page built afterwards finds the flag on; exactly one view
        // should then show the text.
        LocalStore.getDefault().putBoolean("video_3_pool_switch", true)
        val page = open()
        assertEquals(1, ArrayList<View>().also { page.window.decorView.findViewsWithText(it, "3 pool", View.FIND_VIEWS_WITH_TEXT) }.size)
    }
}
