/*
 * Drives CountDownController on Robolectric's paused main looper in real time. runFor repeatedly
 * runs the looper's queued work and then sleeps, so posted tick and finish callbacks run while
 * wall-clock time actually passes. One test follows a 1500 ms countdown to its finish; the other
 * checks a zero duration and a stopped countdown.
 */
package detail.error.di

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountDownControllerTest {

    /**
     * The loop ends once until() turns true or ms of wall-clock time have passed. The 20 ms sleep
     * lets real time move between idles, because the countdown's delays can only come due as real
     * time passes.
     */
    private fun runFor(ms: Long, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun countsTheWholeSecondsDownThenWaitsOutTheRestBeforeFinishing() {
        val ticks = mutableListOf<Long>()
        var finished = false
        val countDown = CountDownController()
        countDown.start(1500, { ticks.add(it) }, { finished = true })
        runFor(5000) { finished }

        // Ticks show the seconds left rounded up, so 1500 ms first shows as 2 and then as 1. No 0
        // tick comes before the finish callback.
        assertEquals(listOf(2L, 1L), ticks)
        assertTrue(finished)
        assertTrue(countDown.isFinished())
    }

    @Test
    fun aDurationOfZeroStartsNothingAndStopCancelsARunningOne() {
        val ticks = mutableListOf<Long>()
        var finished = false
        CountDownController().start(0, { ticks.add(it) }, { finished = true })
        val stopped = CountDownController()
        stopped.start(2500, { ticks.add(it) }, { finished = true })
        runFor(100)
        stopped.stop()
        runFor(1200)

        // Only the 2500 ms controller ticks, once, with 3 (2500 ms rounded up), before stop. The
        // zero-duration one adds nothing. In the 1200 ms after stop, no further tick and no finish
        // arrives.
        assertEquals(listOf(3L), ticks)
        assertFalse(finished)
    }
}
