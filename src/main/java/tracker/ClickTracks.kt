package tracker

import android.view.View
import com.jakewharton.rxbinding3.view.clicks as viewClicks
import gp4.s_2
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** The kind of a tracked view action. */
enum class TrackAction { CLICK }

typealias TrackType = TrackAction
typealias InteractionType = TrackAction

/** What a click stream carries: one Unit per click. */
typealias ClickEvent = Unit

/** The view's clicks. */
fun View.clicks(): s_2<Unit> = s_2.from(viewClicks())

/** The view's clicks, the first of each window of windowMs milliseconds only. */
fun View.throttleClicks(windowMs: Long): s_2<Unit> = clicks().G0(windowMs, TimeUnit.MILLISECONDS)

fun trackedClicks(view: View): s_2<Unit> = view.clicks()

/** Sends, for each item, the track data the provider answers; then passes the item on. */
fun <T : Any> Observable<T>.trackEach(provider: (Any) -> ClickTrackData): s_2<T> =
    s_2.from(doOnNext { provider(it).send() })

/** Sends, for each item, the event the provider builds, under the given point id. */
fun <T : Any> Observable<T>.trackEach(pointId: Int, provider: (Any) -> TrackerBuilder): s_2<T> =
    trackEach { ClickTrackData(pointId, provider(it)) }

fun <T : Any> withTrack(source: Observable<T>, type: TrackAction, provider: (Any) -> ClickTrackData): s_2<T> =
    source.trackEach(provider)

fun <T : Any> Observable<T>.withTracker(action: TrackAction, provider: (Any) -> ClickTrackData): s_2<T> =
    trackEach(provider)

fun <T : Any> Observable<T>.trackWith(action: TrackAction, provider: (Any) -> ClickTrackData): s_2<T> =
    trackEach(provider)

fun <T : Any> Observable<T>.bindTrack(action: TrackAction, pointId: Int, provider: (Any) -> TrackerBuilder): s_2<T> =
    trackEach(pointId, provider)

fun <T : Any> Observable<T>.withClickTrack(action: TrackAction, pointId: Int, provider: (Any) -> TrackerBuilder): s_2<T> =
    trackEach(pointId, provider)
