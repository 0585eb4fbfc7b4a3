/*
 * Marks an event builder as a not-interested feedback action aimed at an ads video target.
 */
package app.feedback

import kotlin.Unit

internal object AdsNotInterestedEvent : Function1<tracker.TrackerModel.Event.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.Event.Builder) {
        target.setTargetType(tracker.TrackerModel.TargetType.ads_video_target)
        target.setAction(tracker.TrackerModel.Action.feedback_not_interested)
    }
}
