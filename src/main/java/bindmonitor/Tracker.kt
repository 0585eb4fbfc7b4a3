package bindmonitor

import bindtype.TrackingType
import logging.Logger

/**
 * Runs an item's bind and watches it: a bind slower than a frame is logged with its tag, item
 * kind and position.
 */
object Tracker {
    private const val SLOW_BIND_MS = 16L

    @JvmStatic
    fun dispatch(position: () -> Int, data: Any?, owner: Any, tag: String, type: TrackingType, bind: () -> Unit) {
        val start = System.nanoTime()
        bind()
        val ms = (System.nanoTime() - start) / 1_000_000
        if (ms > SLOW_BIND_MS) Logger.log("BindMonitor", "$tag ($type) at ${position()} took $ms ms")
    }
}
