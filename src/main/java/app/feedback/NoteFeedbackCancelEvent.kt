/*
 * Marks an event builder as cancelling not-interested feedback on a note shown as note source.
 */
package app.feedback

import kotlin.Unit

internal class NoteFeedbackCancelEvent(
    private val traceId: String?,
) : Function1<tracker.TrackerModel.Event.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.Event.Builder) {
        target.setTargetType(tracker.TrackerModel.TargetType.note)
        target.setAction(tracker.TrackerModel.Action.feedback_not_interested_cancel)
        target.setTargetDisplayType(tracker.TrackerModel.TargetDisplayType.note_source)
        // A null trace id becomes an empty string, so setTraceId is never called with null.
        target.setTraceId(traceId ?: "")
    }
}
