/*
 * Marks an event builder as an impression on a user target, and adds a point id for feedback beans
 * that are not from Redtube.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 构建用户曝光事件的动作
 */
class UserImpressionEventAction(val info: TrackedFeedbackShare) : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Event.Builder) {
        builder.setTargetType(TrackerModel.TargetType.user)
        builder.setAction(TrackerModel.ActionType.impression)
        // When isFromRedtube is true no point id is set. Otherwise info.selectByOrigin picks one
        // of 21360, 21347 or 21441.
        if (!info.feedbackBean.isFromRedtube) {
            builder.setPointId(info.selectByOrigin(21360, 21347, 21441))
        }
    }
}
