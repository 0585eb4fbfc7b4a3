package impression

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tracker.TrackAction
import tracker.TrackerBuilder
import tracker.TrackerModel
import tracker.ViewTracker

/**
 * Tells which rows of a list were seen: a row counts once (by its viewTag) when it passes
 * visibleFilter after the list has settled for debounceDuration ms; the bind callbacks then get
 * its position and view. initStatus checks the rows shown at the start too.
 */
class ImpressionHelper<T>(private val recyclerView: RecyclerView?) {
    var initStatus: Boolean = false
    var debounceDuration: Long = 0
    var visibleFilter: (Int, View) -> Boolean = { _, view -> ImpressionUtils.isViewVisible(view, 0.5f, false) }
    var viewTag: (Int, View) -> String = { position, _ -> position.toString() }
    private val callbacks = mutableListOf<(Int, View) -> Unit>()
    private val seen = HashSet<String>()
    private val check = Runnable { checkVisible() }

    fun addBindCallback(callback: (Int, View) -> Unit) = apply { callbacks.add(callback) }

    /** Starts following the list. */
    fun bind() = apply {
        val list = recyclerView ?: return@apply
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) = schedule()
        })
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) = schedule()
            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        if (initStatus) schedule()
    }

    private fun schedule() {
        val list = recyclerView ?: return
        list.removeCallbacks(check)
        list.postDelayed(check, debounceDuration)
    }

    private fun checkVisible() {
        val list = recyclerView ?: return
        for (i in 0 until list.childCount) {
            val view = list.getChildAt(i)
            val position = list.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION || !visibleFilter(position, view)) continue
            if (seen.add(viewTag(position, view))) callbacks.forEach { it(position, view) }
        }
    }

    companion object {
        /** Tracks each showing of view as an impression of pointId, built by provider. */
        @JvmStatic
        fun bind(view: View, pointId: Int, provider: (Any) -> TrackerBuilder) =
            ViewTracker.viewExposureTracker(view, TrackAction.CLICK, pointId) {
                provider(it).withEvent { setAction(TrackerModel.NormalizedAction.impression) }
            }
    }
}
