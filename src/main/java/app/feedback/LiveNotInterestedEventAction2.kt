/*
 * A stateless object that labels an event builder with the feedback_not_interested action on a
 * live target type.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 直播不感兴趣事件动作
 */
object LiveNotInterestedEventAction2 : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Event.Builder) {
        builder.setTargetType(TrackerModel.TargetType.live)
        builder.setAction(TrackerModel.ActionType.feedback_not_interested)
    }
}
