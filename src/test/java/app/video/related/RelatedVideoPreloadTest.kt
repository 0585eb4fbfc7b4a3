/*
 * Opens the launcher on the video note n3 and plays its player by moving the paused main looper
 * forward in steps. It checks that the player is prepared once, right after binding, and that the
 * next note's video is handed to the preloader once playback passes 90 percent. The preloader's
 * record list is static, so it is cleared before the launch.
 */
package app.video.related

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.xingin.matrix.R
import com.xingin.matrix.detail.item.video.player.VideoItemPlayerView
import com.xingin.matrix.detail.page.DetailFeedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import page.PageIntent
import player.cache.PreloadHolder
import java.time.Duration

/** A video note of the launcher's feed prepares its player once, and preloads the next note's video near its end. */
@RunWith(RobolectricTestRunner::class)
class RelatedVideoPreloadTest {
    /**
     * Nullable so that teardown skips the lifecycle calls when no page was built.
     */
    private var page: ActivityController<DetailFeedActivity>? = null

    @After
    fun close() {
        page?.pause()?.stop()?.destroy()
    }

    private fun play(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun thePlayerPreparesOnceAndTheNextVideoPreloadsPastNinetyPercent() {
        Backend.reset()
        PreloadHolder.executor.preloaded.clear()
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailFeedActivity::class.java).putExtra(PageIntent.NOTE_ID, "n3")
        page = Robolectric.buildActivity(DetailFeedActivity::class.java, intent).setup()
        // 200 ms lets the list bind and the player prepare before the views are read.
        play(200)
        val item = page!!.get().findViewById<RecyclerView>(R.id.detailFeedList).findViewHolderForAdapterPosition(0)!!.itemView
        val player = item.findViewById<VideoItemPlayerView>(R.id.videoViewV2Wrapper).videoViewV2.player!!
        assertEquals(1, player.prepareCount)
        assertEquals(PrepareTrigger.IMMEDIATELY_AFTER_BIND_DATA.value, player.trackModel.prepareTrigger)

        // Up to 90 % of the 15 s video: nothing yet.
        while (player.trackModel.playPosition < 13_250) play(250)
        // Stepping by 250 ms stops at or just past 13 250 ms, below the 13 500 ms that is 90 % of
        // 15 000, so nothing has been preloaded yet.
        assertTrue(PreloadHolder.executor.preloaded.isEmpty())
        // Past it, the next note's video goes to the preloader, once.
        play(3_000)
        // Three more seconds cross 13 500 ms; the single entry shows the preload ran once, for n4,
        // the note after n3.
        assertEquals(listOf("n4" to "asset:///seed/video_d.mp4"), PreloadHolder.executor.preloaded.map { it.noteId to it.url })
        // Preloading the next video does not prepare this player again.
        assertEquals(1, player.prepareCount)
    }
}
