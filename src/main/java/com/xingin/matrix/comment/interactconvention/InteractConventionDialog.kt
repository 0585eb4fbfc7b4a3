/*
 * Builds its view in code: a title, a message, and agree and cancel text buttons stacked
 * vertically. Both buttons go through close, which tracks the click, dismisses the dialog and
 * reports the choice to callback. A cancel that does not come from the buttons, such as a back
 * press, reports false without a click event. Every tracking event carries noteId and isVideo.
 */
package com.xingin.matrix.comment.interactconvention

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.convention.ConventionClickTracker
import app.convention.ConventionImpressionTracker
import app.convention.NoteTargetTracker
import app.convention.PageTypeTracker
import callback.ToggleCallback
import com.xingin.android.redutils.base.XhsDialog
import com.xingin.matrix.R
import tracker.TrackerBuilder

/**
 * Asks the person to agree to the community's interaction conventions before they comment on
 * noteId. Agreeing or cancelling closes it and tells callback; both, and its showing, are tracked.
 */
class InteractConventionDialog(
    activity: Activity,
    private val noteId: String,
    private val isVideo: Boolean,
    private val callback: ToggleCallback
) : XhsDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts 16dp to pixels. For example, density 2.0 gives 32, and density 1.33 gives
        // 21.28, which toInt truncates to 21.
        val padding = (context.resources.displayMetrics.density * 16).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(R.string.matrix_convention_title) })
            addView(TextView(context).apply { setText(R.string.matrix_convention_message) })
            addView(TextView(context).apply {
                id = R.id.conventionAgree
                setText(R.string.matrix_convention_agree)
                setOnClickListener { close("click_agree", true) }
            })
            addView(TextView(context).apply {
                id = R.id.conventionCancel
                setText(R.string.matrix_btn_cancel)
                setOnClickListener { close("click_cancel", false) }
            })
        })
        // Only reached by cancel, not by close, because close uses dismiss. So callback hears
        // exactly one answer.
        setOnCancelListener { callback.onToggle(false) }
        // Dialog.onCreate runs when the dialog is first shown, so the impression is recorded once
        // per dialog built.
        track("impression")
    }

    private fun close(clickName: String, agreed: Boolean) {
        track(clickName)
        // The click is recorded before the dialog closes and before the callback is told of the
        // choice.
        dismiss()
        callback.onToggle(agreed)
    }

    private fun track(eventType: String) {
        // One eventType string fills both the event tracker and the index tracker, for impressions
        // and clicks alike.
        TrackerBuilder()
            .withPage(PageTypeTracker(isVideo))
            .withNoteTarget(NoteTargetTracker(noteId, isVideo))
            .withEvent(ConventionImpressionTracker(eventType))
            .withIndex(ConventionClickTracker(eventType))
            .track()
    }
}
