/*
 * Marks an event builder as an unfollow-cancel action on a user target, displayed as a popup.
 */
package app.feedback

import kotlin.Unit

internal object UnfollowCancelEvent : Function1<tracker.TrackerModel.Event.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.Event.Builder) {
        target.setTargetType(tracker.TrackerModel.TargetType.user)
        target.setAction(tracker.TrackerModel.Action.unfollow_cancel)
        target.setTargetDisplayType(tracker.TrackerModel.TargetDisplayType.popup)
    }
}
