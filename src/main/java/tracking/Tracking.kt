package tracking

import android.view.View
import gp4.s_2
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import tracker.TrackerModel
import tracker.trackEach

typealias TrackerBuilder = tracker.TrackerBuilder
typealias TrackAction = tracker.TrackAction
typealias ClickEvent = tracker.ClickEvent
typealias TrackParams = tracker.ClickTrackData
typealias TrackPoint = tracker.ClickTrackData
typealias TrackingHelper = tracker.ViewTracker
typealias DialogTracker = tracker.ViewTracker
typealias TrackDataHelper = trackdata.TrackDataHelper

fun View.throttleClicks(windowMs: Long): s_2<Unit> = tracker.ViewTracker.clicks(this).G0(windowMs, TimeUnit.MILLISECONDS)

/** Sends, for each click, the event the provider builds under the point id; passes the click on. */
fun <T : Any> Observable<T>.autoTrack(action: TrackAction, pointId: Int, provider: (Any) -> TrackerBuilder): s_2<T> =
    trackEach(pointId, provider)

/** The note detail page's tabs (comments, likes and collects) on the author's own note. */
object NoteDetailTabTracker {
    /** count: the items the tab shows; source: the page source; isSelf: the note is the viewer's. */
    @JvmStatic
    fun trackTabImpression(count: Int, source: String?, isSelf: Boolean) {
        tab(count, 0, source, isSelf, TrackerModel.NormalizedAction.impression).track()
    }

    /** tabIndex: the tab selected; fromUser: selected by the user rather than by code. */
    @JvmStatic
    fun trackTabClick(count: Int, tabIndex: Int, fromUser: Boolean, source: String?, isSelf: Boolean) {
        tab(count, tabIndex, source, isSelf, TrackerModel.NormalizedAction.click)
            .withIndex { setLabel(if (fromUser) "user" else "auto") }
            .track()
    }

    private fun tab(count: Int, tabIndex: Int, source: String?, isSelf: Boolean, action: TrackerModel.NormalizedAction) =
        TrackerBuilder()
            .withPage { setPageInstance(TrackerModel.PageInstance.note_detail_r10); setSource(source) }
            .withIndex { setChannelTabIndex(tabIndex); setObjectPosition(count) }
            .withNoteTarget { setNoteAuthor(isSelf) }
            .withEvent { setAction(action); setTargetType(TrackerModel.TargetType.channel_tab_target) }
}

/** The track source the next opened note page is tracked with, and whether it is tracked. */
object TrackHelper {
    @JvmStatic
    @Volatile
    var trackSource: Any? = null
        private set

    @JvmStatic
    @Volatile
    var trackingEnabled = true
        private set

    @JvmStatic
    fun setTracking(trackSource: Any?, enabled: Boolean) {
        this.trackSource = trackSource
        trackingEnabled = enabled
    }

    @JvmStatic
    fun viewExposureTracker(view: View, action: TrackAction, pointId: Int, provider: ((Any) -> TrackerBuilder)?) =
        tracker.ViewTracker.viewExposureTracker(view, action, pointId, provider)
}
