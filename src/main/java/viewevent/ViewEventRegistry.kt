package viewevent

import android.view.View
import com.xingin.matrix.R
import tracker.ClickTrackData
import tracker.TrackerBuilder

/**
 * The tracking events of views, by point id: a view keeps one event per id (a later register
 * replaces it), sent each time the view is attached to a window.
 */
object ViewEventRegistry {
    @JvmStatic
    fun register(view: View, pointId: Int, event: (Any) -> TrackerBuilder) {
        val events = view.getTag(TAG_KEY) as? MutableMap<Int, (Any) -> TrackerBuilder>
            ?: LinkedHashMap<Int, (Any) -> TrackerBuilder>().also { events ->
                view.setTag(TAG_KEY, events)
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) = events.forEach { (id, make) -> ClickTrackData(id, make(v)).send() }
                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
        events[pointId] = event
        if (view.isAttachedToWindow) ClickTrackData(pointId, event(view)).send()
    }

    private val TAG_KEY = R.id.matrix_view_events
}
