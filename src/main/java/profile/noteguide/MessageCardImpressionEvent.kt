/*
 * Event-builder action for a message card note impression, setting target, action and display type
 * plus fixed point, goto and module ids.
 */
package profile.noteguide

import trackermodel.TrackerModel

object MessageCardImpressionEvent : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setTargetType(TrackerModel.TargetType.message_card_target)
        event.setAction(TrackerModel.Action.impression)
        event.setTargetDisplayType(TrackerModel.TargetDisplayType.message_card_note)
        // The impression uses 3503, while NoteGuideTracker's click event uses 3504.
        event.setPointId(3503)
        event.setGotoType(2)
        event.setModuleId(6075)
    }
}
