/*
 * Checks two parts of video preloading. RelatedPreloadTask must hand its PrefetchTask to the
 * preloader's executor and run the task's runnable. PreloadPlayerCache.clearPlayerCache must empty
 * the entry at the position its lambda returns and leave other positions alone.
 */
package player.cache

import android.os.Bundle
import com.xingin.redplayer.ui.RedPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import page.PageIntent
import prefetch.PrefetchTask

/** The video player's preload: a related note's prefetch, and clearing what a position cached. */
@RunWith(RobolectricTestRunner::class)
class PlayerCacheTest {

    @Test
    fun aRelatedPreloadTaskHandsItsRequestToThePreloaderAndPreparesAfter() {
        var prepared = false
        val request = PrefetchTask("asset:///seed/video_c.mp4").apply { noteId = "n3"; runnable = Runnable { prepared = true } }
        RelatedPreloadTask(request).run()
        // prepared turns true only if running the task also ran the request's runnable.
        assertTrue(PreloadHolder.executor.preloaded.contains(request))
        assertTrue(prepared)
    }

    @Test
    fun clearingAPositionEmptiesOnlyItsEntry() {
        val cache = PreloadPlayerCache(null, null, PageIntent(Bundle()))
        cache.positionCache[2] = PreloadCacheEntry().apply { preloadNotes.add("n3"); preloadCaches.add(PrefetchTask()) }
        cache.positionCache[3] = PreloadCacheEntry().apply { preloadNotes.add("n4") }
        cache.clearPlayerCache({ 2 }, RedPlayerView(RuntimeEnvironment.getApplication()))
        assertTrue(cache.positionCache[2]!!.preloadNotes.isEmpty() && cache.positionCache[2]!!.preloadCaches.isEmpty())
        assertEquals(listOf("n4"), cache.positionCache[3]!!.preloadNotes)
        // Position 5 has no entry before this call; afterwards one exists and is empty.
        cache.clearPlayerCache({ 5 }, RedPlayerView(RuntimeEnvironment.getApplication()))
        assertTrue(cache.positionCache[5]!!.preloadNotes.isEmpty())
    }
}
