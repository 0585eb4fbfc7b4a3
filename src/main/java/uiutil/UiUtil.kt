package uiutil

import android.os.SystemClock
import android.view.View

typealias PadUtils = display.PadUtils

/** Runs [action] on a click of this view, unless the last one ran less than 500 ms before. */
fun View.onThrottledClick(action: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= rxext.RxExtensions.CLICK_THROTTLE_MS) {
            last = now
            action()
        }
    }
}
