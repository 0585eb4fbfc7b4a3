/*
 * Sends one tracking event for the hotlist item at an index. It builds the index, note target,
 * page and event parts on one TrackBuilder, and track() then sends them together.
 */
package app.hotlist.tracking

import android.view.View
import cn.jiguang.ah.f
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.NoteItemBean
import track.TrackBuilder
import trackmodel.TrackerModel

class NoteClickTracker(private val adapter: MultiTypeAdapter,
                       private val tracker: ResultNoteTracker) : (Int, View) -> Unit {
    override fun invoke(index: Int, view: View) {
        // Indexes out of range and items that are not a NoteItemBean are skipped silently, so
        // nothing is sent for them.
        if (index >= 0 && index < adapter.items.size) {
            val item: Any? = adapter.items.getOrNull(index)
            if (item is NoteItemBean) {
                val tb: TrackBuilder = TrackBuilder()
                tb.withIndex {
                    setPosition(index)
                    setTrackId(tracker.noteModel.trackId())
                }
                tb.withNoteTarget { setNoteId(item.id) }
                tb.withPage { setPageInstance(TrackerModel.PageInstance.community_hotlist_page) }
                tb.withEvent {
                    setTargetType(TrackerModel.TargetType.note)
                    // The event is marked as a note target and passed to f.d with the impression
                    // action and three fixed numbers.
                    f.d(this, TrackerModel.Action.impression, 24851, 2, 7591)
                }
                tb.track()
            }
        }
    }
}
