package autotrack

import android.view.View
import gp4.s_2
import io.reactivex.Observable
import tracker.TrackerBuilder
import tracker.trackEach

typealias TrackAction = tracker.TrackAction
typealias TrackingHelper = tracker.ViewTracker
typealias AutoTracker = tracker.ViewTracker
typealias ClickListenerWrapper = tracker.ViewTracker
typealias DialogTracker = tracker.ViewTracker

fun View.clicks(): s_2<Unit> = tracker.ViewTracker.clicks(this)

/** Sends, for each click, the event the provider builds under the point id; passes the click on. */
fun <T : Any> Observable<T>.withTrack(action: TrackAction, pointId: Int, provider: (Any) -> TrackerBuilder): s_2<T> =
    trackEach(pointId, provider)
