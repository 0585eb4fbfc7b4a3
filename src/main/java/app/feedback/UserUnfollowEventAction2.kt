/*
 * Marks an event builder as a user-target popup event. The action is unfollow_cancel or
 * unfollow_confirm, chosen by isCancelled.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 用户取消关注事件动作
 */
class UserUnfollowEventAction2(val isCancelled: Boolean) : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Event.Builder) {
        builder.setTargetType(TrackerModel.TargetType.user)
        // isCancelled true gives unfollow_cancel. Any false value gives unfollow_confirm.
        builder.setAction(
            if (isCancelled) TrackerModel.ActionType.unfollow_cancel else TrackerModel.ActionType.unfollow_confirm
        )
        builder.setTargetDisplayType(TrackerModel.TargetDisplayType.popup)
    }
}
