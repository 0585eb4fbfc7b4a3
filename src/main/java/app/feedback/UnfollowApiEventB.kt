/*
 * Sets user target type, unfollow API action and popup display type on the event builder, with no
 * other input.
 */
package app.feedback

import kotlin.Unit

internal object UnfollowApiEventB : Function1<tracker.TrackerModel.Event.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.Event.Builder) {
        target.setTargetType(tracker.TrackerModel.TargetType.user)
        target.setAction(tracker.TrackerModel.Action.unfollow_api)
        target.setTargetDisplayType(tracker.TrackerModel.TargetDisplayType.popup)
    }
}
