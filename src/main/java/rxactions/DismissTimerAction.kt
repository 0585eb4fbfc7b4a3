package rxactions

import detail.feedback.VideoCatonToastMonitor
import io.reactivex.functions.Consumer

/** The stall toast's time is up: it goes away. */
class DismissTimerAction(private val monitor: VideoCatonToastMonitor, @Suppress("UNUSED_PARAMETER") site: Int) : Consumer<Long> {
    override fun accept(tick: Long) {
        monitor.toastPopup?.dismiss()
    }
}
