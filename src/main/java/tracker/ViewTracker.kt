package tracker

import android.app.Activity
import android.app.Dialog
import android.os.SystemClock
import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import gp4.s_2
import io.reactivex.Observable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Binds tracking to views: to their click streams (the stream passes each click on after tracking
 * it), to their clicks themselves (a view's performClick reports each click to its accessibility
 * delegate, so tracking never takes the click listener another binding set), and to their showing
 * and hiding (attach and detach). A builder provider builds the event of one point id; a data
 * provider answers the point id and the event together, or (false, 0) for no tracking.
 */
object ViewTracker {

    @JvmStatic
    fun clicks(view: View): s_2<Unit> = view.clicks()

    @JvmStatic
    fun throttleClicks(view: View): s_2<Unit> = view.throttleClicks(THROTTLE_MS)

    // Click streams.

    @JvmStatic
    fun <T : Any> withTrack(source: Observable<T>, action: TrackAction, provider: (Any) -> ClickTrackData): s_2<T> =
        source.trackEach(provider)

    @JvmStatic
    fun <T : Any> withTrack(source: Observable<T>, action: TrackAction, pointId: Int, provider: (Any) -> TrackerBuilder): s_2<T> =
        source.trackEach(pointId, provider)

    @JvmStatic
    fun <T : Any> withTrackData(source: Observable<T>, action: TrackAction, provider: (Any) -> ClickTrackData): s_2<T> =
        source.trackEach(provider)

    @JvmStatic
    fun <T : Any> bindTrack(source: Observable<T>, action: TrackAction, provider: (Any) -> ClickTrackData): s_2<T> =
        source.trackEach(provider)

    @JvmStatic
    fun <T : Any> bindTrack(source: Observable<T>, action: TrackAction, pointId: Int, provider: (Any) -> TrackerBuilder): s_2<T> =
        source.trackEach(pointId, provider)

    @JvmStatic
    fun <T : Any> trackClicks(source: Observable<T>, action: TrackAction, pointId: Int, provider: (Any) -> TrackerBuilder): s_2<T> =
        source.trackEach(pointId, provider)

    @JvmStatic
    fun <T : Any> bindClickTrack(source: Observable<T>, action: TrackAction, pointId: Int, provider: (Any) -> TrackerBuilder): s_2<T> =
        source.trackEach(pointId, provider)

    // Clicks of a view.

    /** Tracks each click of the view as a click event of the point id. */
    @JvmStatic
    fun bindTrack(view: View, type: TrackAction, pointId: Int, key: String) {
        onClick(view, 0L) { TrackerBuilder().withEvent { setAction(TrackerModel.NormalizedAction.click) }.point(pointId) }
    }

    /** The provider fills the builder it is given, or answers the builder to track. */
    @JvmStatic
    fun bindTrack(view: View, action: TrackAction, pointId: Int, provider: TrackerBuilder.() -> Any?) {
        onClick(view, 0L) { TrackerBuilder().let { builder -> builder.provider() as? TrackerBuilder ?: builder }.point(pointId) }
    }

    @JvmStatic
    fun bindTrackWithData(view: View, type: TrackAction, pointId: Int, key: String, intervalMs: Long, provider: (Any) -> TrackerBuilder) {
        onClick(view, intervalMs) { provider(it).point(pointId) }
    }

    @JvmStatic
    fun trackClick(view: View, type: TrackAction, pointId: Int, provider: (Any) -> TrackerBuilder) {
        onClick(view, 0L) { provider(it).point(pointId) }
    }

    /** Clicks closer together than intervalMs are tracked as one. */
    @JvmStatic
    fun trackClickWithInterval(view: View, type: TrackAction, pointId: Int, intervalMs: Long, provider: (Any) -> TrackerBuilder) {
        onClick(view, intervalMs) { provider(it).point(pointId) }
    }

    @JvmStatic
    fun track(view: View, action: TrackAction, pointId: Int, intervalMs: Long, provider: (Any) -> TrackerBuilder) {
        onClick(view, intervalMs) { provider(it).point(pointId) }
    }

    /** The provider gets the clicked view. */
    @JvmStatic
    fun bindTracker(view: View, pointId: Int, provider: (Any) -> TrackerBuilder) {
        onClick(view, 0L) { provider(it).point(pointId) }
    }

    /** Without a provider, a click event of the point id alone is sent. */
    @JvmStatic
    fun attach(view: View, type: TrackAction, pointId: Int, provider: ((Any) -> TrackerBuilder)?) {
        onClick(view, 0L) { (provider?.invoke(it) ?: TrackerBuilder().withEvent { setAction(TrackerModel.NormalizedAction.click) }).point(pointId) }
    }

    @JvmStatic
    fun bindClick(view: View?, type: TrackAction, provider: (Any) -> ClickTrackData) {
        if (view != null) onClick(view, 0L) { provider(it) }
    }

    /** The clicks of the view, tracked while the scope lasts. */
    @JvmStatic
    fun bindClick(view: View, scope: ScopeProvider, pointId: Int, provider: (Any) -> ClickTrackData) {
        view.clicks().`as`(AutoDispose.autoDisposable(scope)).subscribe { provider(it).at(pointId).send() }
    }

    // Showing and hiding.

    /** Tracks the view's impression each time it is attached (now, when it already is). */
    @JvmStatic
    fun bindImpression(view: View, scope: ScopeProvider, pointId: Int, provider: (Any) -> ClickTrackData) {
        onShow(view) { provider(it).at(pointId).send() }
    }

    @JvmStatic
    fun onViewVisibleTrack(view: View, activity: Activity, pointId: Int, provider: (Any) -> TrackerBuilder) {
        onShow(view) { provider(it).point(pointId).send() }
    }

    @JvmStatic
    fun onViewHideTrack(view: View, activity: Activity, pointId: Int, provider: (Any) -> TrackerBuilder) {
        onHide(view) { provider(it).point(pointId).send() }
    }

    @JvmStatic
    fun bindPageView(view: View, page: Any?, pointId: Int, provider: (Any) -> ClickTrackData) {
        onShow(view) { provider(it).at(pointId).send() }
    }

    @JvmStatic
    fun bindPageEnd(view: View, page: Any?, pointId: Int, provider: (Any) -> ClickTrackData) {
        onHide(view) { provider(it).at(pointId).send() }
    }

    /** Without a provider, an impression event of the point id alone is sent. */
    @JvmStatic
    fun viewExposureTracker(view: View, action: TrackAction, pointId: Int, provider: ((Any) -> TrackerBuilder)?) {
        onShow(view) {
            (provider?.invoke(it) ?: TrackerBuilder().withEvent { setAction(TrackerModel.NormalizedAction.impression) }).point(pointId).send()
        }
    }

    /** Tracks the dialog's showing as a modal_show event (now, when it is already showing). */
    @JvmStatic
    fun trackShow(dialog: Dialog) {
        dialog.window?.decorView?.let { decor ->
            onShow(decor) { TrackerBuilder().withEvent { setAction(TrackerModel.NormalizedAction.modal_show) }.track() }
        }
    }

    @JvmStatic
    fun bind(dialog: Dialog) = trackShow(dialog)

    @JvmStatic
    fun track(dialog: Dialog) = trackShow(dialog)

    /** A listener that tracks the click as a click event of the view, then runs listener. */
    @JvmStatic
    fun wrap(view: View, listener: View.OnClickListener): View.OnClickListener = View.OnClickListener {
        TrackerBuilder().withEvent { setAction(TrackerModel.NormalizedAction.click) }.track()
        listener.onClick(it)
    }

    private const val THROTTLE_MS = 300L

    private fun TrackerBuilder.point(pointId: Int) = ClickTrackData(pointId, this)

    private fun ClickTrackData.at(pointId: Int) = ClickTrackData(enabled, pointId, builder)

    private fun onClick(view: View, intervalMs: Long, data: (View) -> ClickTrackData) {
        val delegate = view.accessibilityDelegate as? ClickHooks ?: ClickHooks(view.accessibilityDelegate).also { view.accessibilityDelegate = it }
        var last = 0L
        delegate.hooks.add { host ->
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= intervalMs) {
                last = now
                data(host).send()
            }
        }
    }

    private fun onShow(view: View, action: (View) -> Unit) {
        if (view.isAttachedToWindow) action(view)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = action(v)
            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    private fun onHide(view: View, action: (View) -> Unit) {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) = action(v)
        })
    }

    /** Runs its hooks for each click the view reports, then hands the event on. */
    private class ClickHooks(private val inner: View.AccessibilityDelegate?) : View.AccessibilityDelegate() {
        val hooks = CopyOnWriteArrayList<(View) -> Unit>()

        override fun sendAccessibilityEvent(host: View, eventType: Int) {
            if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) hooks.forEach { it(host) }
            if (inner != null) inner.sendAccessibilityEvent(host, eventType) else super.sendAccessibilityEvent(host, eventType)
        }
    }
}
