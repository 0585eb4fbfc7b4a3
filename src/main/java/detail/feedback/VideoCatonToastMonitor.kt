/*
 * Watches player buffering and offers a clickable toast that leads to a feedback dialog.
 * onVideoState starts a countdown when buffering starts and cancels it when buffering ends;
 * BufferingTimeoutAction runs when the countdown expires. A run of stalls lasting 5 s or more
 * shows the toast directly. Once a toast is shown, state handling stops until onSlide re-arms it.
 * release disposes both timers and dismisses the popup.
 */
package detail.feedback

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import autotrack.ClickListenerWrapper
import catonfeedback.FeedbackParams
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import com.xingin.utils.core.ColorUtils
import common.RxErrorHandlers
import config.ConfigManager
import dialogs.DialogHelper
import errors.ErrorConsumers
import events.DetailStore
import events.EventSubject
import executor.TaskExecutor
import feedbacktrack.FeedBackAndReportTrack
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import logging.Logger
import pad.PadUtils
import registry.DialogRegistry
import rxactions.DismissTimerAction
import theme.ColorResolver
import trackdata.TrackDataHelper
import videoinfo.VideoPlayInfo
import videostate.VideoCatonStats
import videostate.VideoPlayerState
import viewadjust.ViewAdjuster
import java.util.concurrent.TimeUnit

class VideoCatonToastMonitor(
    val activity: XhsActivity,
    val dataHelper: TrackDataHelper
) : VideoCatonMonitor {

    /**
     * A pending buffering countdown, if not null and not disposed. While it is pending,
     * onVideoState does not start a second one.
     */
    var bufferingTimer: Disposable? = null
    /**
     * showErrorToast does nothing while this is non-null; release resets it to null.
     */
    var dismissTimer: Disposable? = null
    var toastPopup: PopupWindow? = null

    /**
     * Wall-clock milliseconds from System.currentTimeMillis(); the start time also feeds
     * VideoCatonStats.bufferingDuration.
     */
    private var bufferingStartTime: Long = 0
    private var bufferingEndTime: Long = 0

    private var callBack = DetailStore<Unit>()
    private var toastShown = false
    /**
     * Read once when the monitor is constructed; if no reasons are configured, showErrorToast
     * never shows anything.
     */
    private val hasFeedbackReasons = ConfigManager.getConfig().videoFeedBackReasons.isNotEmpty()

    override fun onVideoState(
        currentState: VideoPlayerState,
        feed: NoteFeed?,
        position: Int,
        sourceNoteId: String,
        action: (Int) -> VideoPlayInfo
    ) {
        // After a toast has been shown, every state is ignored, including buffering end, until
        // onSlide clears the flag.
        if (toastShown) return
        when (currentState) {
            VideoPlayerState.STATE_BUFFERING_START -> {
                VideoCatonStats.bufferingStartCount++
                Logger.logMatrixTagged("onVideoCaton", "STATE_BUFFERING_START")
                val currentTime = System.currentTimeMillis()
                // Example: a stall at 10000 ms ends at 10300 ms, and another starts at 10600 ms.
                // This gives delay 600, and because playback resumed only 300 ms earlier, the
                // delay is kept and the countdown waits 4400 ms.
                var delay = currentTime - bufferingStartTime
                bufferingStartTime = currentTime
                // A new stall counts on from the last one only if playback resumed less than 500 ms ago
                if (currentTime - bufferingEndTime > 500) {
                    // Playback has run for more than 500 ms since the last buffering end, so the
                    // new stall gets the full 5000 ms countdown.
                    delay = 0
                } else if (delay >= 5000) {
                    // Closely chained stalls that began 5000 ms or more after the previous start
                    // skip the countdown and show the toast at once.
                    Logger.logMatrixTagged(
                        "onVideoCaton",
                        "STATE_BUFFERING_START no delay"
                    )
                    showErrorToast(
                        feed,
                        activity.window.decorView,
                        position,
                        action
                    )
                    return
                }
                // Only one countdown runs at a time; a start that arrives while one is pending
                // keeps the older timer and the feed, position and action it captured.
                if (bufferingTimer == null || bufferingTimer?.isDisposed == true) {
                    Logger.logMatrixTagged(
                        "onVideoCaton",
                        "STATE_BUFFERING_START observable"
                    )
                    // The remaining time is 5000 minus the kept delay. Results are delivered on
                    // the main thread. AutoDispose with ScopeProvider.UNBOUND ties the timer to no
                    // lifecycle, so it runs until it fires or is disposed.
                    bufferingTimer = Observable
                        .timer(5000L - delay, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(TaskExecutor.scheduler())
                        .`as`(AutoDispose.autoDisposable<Long>(ScopeProvider.UNBOUND))
                        .subscribe(BufferingTimeoutAction(this, feed, position, sourceNoteId, action), RxErrorHandlers.DEFAULT)
                } else {
                    Logger.logMatrixTagged(
                        "onVideoCaton",
                        "STATE_BUFFERING_START not dispose return"
                    )
                }
            }

            VideoPlayerState.STATE_BUFFERING_END -> {
                Logger.logMatrixTagged("onVideoCaton", "STATE_BUFFERING_END")
                bufferingEndTime = System.currentTimeMillis()
                // Cancels the pending countdown, so the timeout action does not run for a stall
                // that ended in time.
                if (bufferingTimer?.isDisposed == false) {
                    bufferingTimer?.dispose()
                    Logger.logMatrixTagged("onVideoCaton", "STATE_BUFFERING_END dispose")
                }
                // Adds the time since the latest buffering start, so it depends on a preceding
                // start having set bufferingStartTime.
                VideoCatonStats.bufferingDuration += System.currentTimeMillis() - bufferingStartTime
            }
            else -> {}
        }
    }

    /**
     * Nulling both timers lets onVideoState and showErrorToast create fresh ones after a release.
     */
    override fun release() {
        if (bufferingTimer?.isDisposed == false) {
            bufferingTimer?.dispose()
        }
        bufferingTimer = null

        if (dismissTimer?.isDisposed == false) {
            dismissTimer?.dispose()
        }
        dismissTimer = null

        toastPopup?.dismiss()
    }

    override fun getCallback(): EventSubject<Unit> = callBack

    /**
     * Shows nothing unless feedback reasons are configured and no dismiss timer is set.
     */
    fun showErrorToast(feed: NoteFeed?, view: View, position: Int, action: (Int) -> VideoPlayInfo) {
        if (hasFeedbackReasons && dismissTimer == null) {
            val info = SpannableString(activity.getString(R.string.matrix_video_feed_play_error_feedback))
            val colorSpan =
                ForegroundColorSpan(ColorUtils.getColor(activity, com.xingin.xhstheme.R.color.xhsTheme_colorGrayLevel4))
            val colorSpan2 =
                ForegroundColorSpan(ColorUtils.getColor(activity, com.xingin.xhstheme.R.color.xhsTheme_colorWhite))
            // The spans index into the localized string: characters 0 to 7 are grey, and index 8
            // to the end is bold white. setSpan throws if the string is shorter than 8 characters.
            info.setSpan(colorSpan, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            info.setSpan(StyleSpan(Typeface.BOLD), 8, info.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            info.setSpan(colorSpan2, 8, info.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            feed?.let {
                FeedBackAndReportTrack.trackFeedbackToastShow(it, position, dataHelper)
            }
            val layout = activity.layoutInflater.inflate(R.layout.matrix_clickable_toast, null)
            // The popup is touchable but not focusable and does not watch outside touches, so it
            // takes taps on itself while touches elsewhere reach the screen below.
            toastPopup = PopupWindow(activity).apply {
                contentView = layout
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                isTouchable = true
                isFocusable = false
                isOutsideTouchable = false
                setBackgroundDrawable(ColorResolver.colorDrawable(com.xingin.xhstheme.R.color.xhsTheme_colorTransparent))
                // Anchored to the top of the decor view and pushed down by PadUtils.getTopOffset.
                showAtLocation(view, Gravity.TOP, 0, PadUtils.getTopOffset(activity))
            }
            if (DialogRegistry.getInstance()?.enabled == true) {
                toastPopup?.contentView?.let { ViewAdjuster.adjust(it) }
            }
            Logger.logMatrixTagged("onVideoCaton", "Toast show")
            // Blocks onVideoState from this point until onSlide resets it.
            toastShown = true
            layout.findViewById<TextView>(R.id.toast)
                .also {
                    it.text = info
                    // Tapping the text runs ToastClickAction with this monitor and the feed,
                    // position and action of the stall.
                    it.setOnClickListener(ClickListenerWrapper.wrap(it, ToastClickAction(this, feed, position, action)))
                }
            // After 5000 ms, DismissTimerAction runs on the main thread with this monitor.
            dismissTimer = Observable
                .timer(5_000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(TaskExecutor.scheduler())
                .`as`(AutoDispose.autoDisposable<Long>(ScopeProvider.UNBOUND))
                .subscribe(DismissTimerAction(this, 16), ErrorConsumers.DEFAULT)
        }
    }

    /**
     * Does nothing for a null feed. Otherwise it builds FeedbackParams from the feed id and the
     * VideoPlayInfo for the position. It then shows FeedBackDialog with the configured reasons and
     * the same callBack that getCallback returns.
     */
    override fun showFeedbackToast(feed: NoteFeed?, position: Int, action: (Int) -> VideoPlayInfo) {
        if (feed == null) return
        //Start feedback
        ConfigManager.getConfig().videoFeedBackReasons.also { feedbackList ->
            val feedbackParams = FeedbackParams(feed.id, action.invoke(position))
            val dialog = FeedBackDialog(activity, feedbackList, feedbackParams, callBack)
            DialogHelper.show(activity, dialog, -2)
        }
    }

    /**
     * Re-arms the toast for the next video and cancels any pending countdown; the dismiss timer
     * and any visible popup are left as they are.
     */
    override fun onSlide() {
        toastShown = false
        if (bufferingTimer?.isDisposed == false) {
            bufferingTimer?.dispose()
            Logger.logMatrixTagged("onVideoCaton", "SLIDE dispose")
        }

    }
}
