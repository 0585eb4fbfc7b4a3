package app.textspan

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

abstract class LongClickableSpan : ClickableSpan() {
	/**
	 * No-op by default; subclasses override it to react to long presses.
	 */
	open fun onLongClick(view: View) {
	}

	// Leaves the text style unchanged (no link color or underline)
	override fun updateDrawState(textPaint: TextPaint) {
	}
}
