/*
 * Copies the feedback item's isFollowed value into the user target builder's followed flag.
 */
package app.feedback

import feedbackmodel.FeedbackItem
import kotlin.Unit

internal class FollowedUserTarget(
    private val item: FeedbackItem,
) : Function1<tracker.TrackerModel.UserTarget.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.UserTarget.Builder) {
        target.setFollowed(item.isFollowed)
    }
}
