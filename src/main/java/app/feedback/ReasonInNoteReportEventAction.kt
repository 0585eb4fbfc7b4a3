/*
 * A stateless object that marks an event as the selection of one report reason. It sets a
 * report_reason target type, a target_select_one action and a reason_in_note_report display type.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 设置 feed note 举报原因事件的动作
 */
object ReasonInNoteReportEventAction : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Event.Builder) {
        builder.setTargetType(TrackerModel.TargetType.report_reason)
        builder.setAction(TrackerModel.ActionType.target_select_one)
        builder.setTargetDisplayType(TrackerModel.TargetDisplayType.reason_in_note_report)
    }
}
