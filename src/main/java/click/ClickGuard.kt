package click

import android.os.SystemClock
import android.view.View

object ClickGuard {
    private const val INTERVAL_MS = 500L

    /** listener, which takes a click of view only when the last one it took is INTERVAL_MS past. */
    @JvmStatic
    fun wrap(view: View, listener: View.OnClickListener): View.OnClickListener {
        var last = 0L
        return View.OnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= INTERVAL_MS) {
                last = now
                listener.onClick(it)
            }
        }
    }

    private var lastTaken = 0L

    /** Whether a click now comes too soon after the last one taken (within INTERVAL_MS); if not, it is taken. */
    @JvmStatic
    fun isBlocked(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastTaken != 0L && now - lastTaken < INTERVAL_MS) return true
        lastTaken = now
        return false
    }
}
