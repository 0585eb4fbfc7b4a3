package clicktrack

import android.view.View
import gp4.s_2
import io.reactivex.Observable
import tracker.TrackerBuilder
import tracker.trackEach

typealias TrackAction = tracker.TrackAction
typealias ActionType = tracker.TrackAction
typealias ClickEvent = tracker.ClickEvent
typealias ClickTrackData = tracker.ClickTrackData
typealias TrackPoint = tracker.ClickTrackData
typealias ClickTracker = tracker.ViewTracker
typealias ClickTrackUtils = tracker.ViewTracker
typealias ClickTracking = tracker.ViewTracker
typealias TrackUtils = tracker.ViewTracker

fun View.clickObservable(): s_2<Unit> = tracker.ViewTracker.clicks(this)

/** The view's clicks (the entry counts as shown to the user when clicked). */
fun View.shown(): s_2<Unit> = tracker.ViewTracker.clicks(this)

fun <T : Any> Observable<T>.track(action: TrackAction, pointId: Int, provider: (Any) -> TrackerBuilder): s_2<T> =
    trackEach(pointId, provider)

fun <T : Any> Observable<T>.trackClick(action: TrackAction, pointId: Int, provider: (Any) -> TrackerBuilder): s_2<T> =
    trackEach(pointId, provider)

/** A click on a note in the reply page: the note, whether it is the page's own note, its position. */
class NoteClickInfo(@JvmField val noteId: String, @JvmField val isSourceNote: Boolean, @JvmField val position: Int)
