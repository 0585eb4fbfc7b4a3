/*
 * Handles taps on clickable spans in a TextView with its own timing rules instead of
 * LinkMovementMethod's. A down over a span selects the span's text, resets the per-gesture flags,
 * records the time and posts a DelayedClickRunnable for 500 ms later. An up over a span clicks the
 * first span only when the press was short and no click happened in the last second. Touches
 * outside spans clear the selection and go to the superclass. Flags and timestamps live on the
 * instance from getInstance, so every TextView using it shares one set of gesture state.
 */
package app.textspan

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView
import runnables.DelayedClickRunnable
import app.textspan.LonglinkHelper.Companion.logMatrixTagged

class LinkClickMovementMethod : LinkMovementMethod() {

    companion object {
        @JvmField
        var instance: LinkClickMovementMethod? = null

        /**
         * Creates the instance on the first call and returns the same one afterwards.
         */
        fun getInstance(): LinkClickMovementMethod? {
            if (instance == null) {
                instance = LinkClickMovementMethod()
            }
            return instance
        }
    }

    var downX = 0
    var downY = 0
    var cancelled = false
    var touchDownTime: Long = 0
    /**
     * -1 marks the slop as not yet computed.
     */
    var touchSlop = -1
    var lastClickTime = 0L
    var suppressClick = false
    var pressedInPlace = false
    override fun onTouchEvent(textView: TextView, spannable: Spannable, motionEvent: MotionEvent): Boolean {
        if (touchSlop == -1) {
            // Uses 30% of the system slop, truncated: a scaled slop of 24 gives 7 pixels.
            touchSlop = (ViewConfiguration.get(textView.context).scaledTouchSlop * .3f).toInt()
        }
        var isDownOrUp = false
        val action = motionEvent.action
        val x = motionEvent.x.toInt()
        val y = motionEvent.y.toInt()
        if (action == MotionEvent.ACTION_MOVE && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
            pressedInPlace = false
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            cancelled = true
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            isDownOrUp = true
        }
        if (isDownOrUp) {
            if (action == MotionEvent.ACTION_DOWN) {
                downX = x
                downY = y
            }
            // Converts view coordinates into layout coordinates: x 120 with 20 px of left padding
            // and no scroll gives 100. The layout then maps that point to a line and a character
            // offset.
            val innerX = x - textView.totalPaddingLeft
            val innerY = y - textView.totalPaddingTop
            val contentX = innerX + textView.scrollX
            val contentY = innerY + textView.scrollY
            try {
                val layout = textView.layout
                val lineForVertical = layout.getLineForVertical(contentY)
                val offsetForHorizontal = layout.getOffsetForHorizontal(lineForVertical, contentX.toFloat())
                val clickableSpanArr = spannable.getSpans(
                    offsetForHorizontal,
                    offsetForHorizontal,
                    ClickableSpan::class.java
                )
                if (clickableSpanArr.isNotEmpty()) {
                    if (action != MotionEvent.ACTION_DOWN) {
                        cancelled = true
                        // A tap shorter than 500 ms clicks the span, at most once per second
                        if (!suppressClick && System.currentTimeMillis() - touchDownTime < 500) {
                            // Example: a down at 0 and an up at 300 clicks. A second quick tap
                            // ending 600 ms after that click is dropped.
                            if (System.currentTimeMillis() - lastClickTime >= 1000) {
                                lastClickTime = System.currentTimeMillis()
                                clickableSpanArr[0].onClick(textView)
                            }
                        }
                    } else {
                        Selection.setSelection(
                            spannable,
                            spannable.getSpanStart(clickableSpanArr[0]),
                            spannable.getSpanEnd(clickableSpanArr[0])
                        )
                        cancelled = false
                        suppressClick = false
                        pressedInPlace = true
                        touchDownTime = System.currentTimeMillis()
                        // Queued on the view for 500 ms after the down.
                        textView.postDelayed(DelayedClickRunnable(this, clickableSpanArr, textView, 1), 500)
                    }
                    // Returning false skips LinkMovementMethod, so the superclass does not click
                    // the span a second time.
                    return false
                } else {
                    Selection.removeSelection(spannable)
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                logMatrixTagged("LinkMovementClickMethod", e.stackTrace.toString())
            }
        }
        return super.onTouchEvent(textView, spannable, motionEvent)

    }
}
