package runnables

import android.text.style.ClickableSpan
import android.widget.TextView
import app.textspan.LinkClickMovementMethod
import app.textspan.LongClickableSpan

/**
 * Runs when a span has been held down long enough: if the touch has stayed in place, the span's
 * long click runs and the tap's click that would follow is suppressed.
 */
class DelayedClickRunnable(
    private val method: LinkClickMovementMethod,
    private val spans: Array<ClickableSpan>,
    private val textView: TextView,
    private val index: Int
) : Runnable {
    override fun run() {
        if (method.cancelled || !method.pressedInPlace) return
        val span = spans.firstOrNull() as? LongClickableSpan ?: return
        method.suppressClick = true
        span.onLongClick(textView)
    }
}
