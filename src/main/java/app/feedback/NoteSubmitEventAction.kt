/*
 * A stateless object that marks an event builder as a target_submit_attempt action on a note
 * target type.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 设置 feed note submit 事件类型
 */
object NoteSubmitEventAction : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Event.Builder) {
        builder.setTargetType(TrackerModel.TargetType.note)
        builder.setAction(TrackerModel.ActionType.target_submit_attempt)
    }
}
