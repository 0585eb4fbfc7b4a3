/*
 * Both listeners feed check, which walks the attached children and reports each child whose key is
 * not yet in the reported set. Scroll ticks are throttled by period, while reaching idle, any
 * layout change and bind itself force a check. unbind removes both listeners and empties the set,
 * so a later bind reports every visible item again.
 */
package impression

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the impressions of a list's items: while bound, at most every period ms after the list
 * scrolls or lays out, each visible item (as visibleCheck says) whose key was not reported yet goes
 * to the onImpression callback once.
 */
class ImpressionTracker<T>(private val recyclerView: RecyclerView) {
    var period: Long = 0L
    /**
     * Keys are compared by equality in reported, so by default each position is reported once,
     * whichever item later sits there.
     */
    var keyProvider: (Int, View) -> Any = { position, _ -> position }
    private var isVisible: (Int, View) -> Boolean = { _, _ -> true }
    private var impression: (Int, View) -> Unit = { _, _ -> }
    private val reported = HashSet<Any>()
    private var lastCheck = 0L

    fun visibleCheck(check: (Int, View) -> Boolean) {
        isVisible = check
    }

    fun onImpression(callback: (Int, View) -> Unit) {
        impression = callback
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = check(false)

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) check(true)
        }
    }
    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> check(true) }

    fun bind() {
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addOnLayoutChangeListener(layoutListener)
        check(true)
    }

    fun unbind() {
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.removeOnLayoutChangeListener(layoutListener)
        reported.clear()
    }

    private fun check(force: Boolean) {
        val now = android.os.SystemClock.uptimeMillis()
        // With period 500 and the last check at 1000, a scroll at 1300 is skipped and not retried;
        // the next idle or layout check still catches it.
        if (!force && now - lastCheck < period) return
        lastCheck = now
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val position = recyclerView.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !isVisible(position, child)) continue
            if (reported.add(keyProvider(position, child))) impression(position, child)
        }
    }
}
