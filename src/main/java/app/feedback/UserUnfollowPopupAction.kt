/*
 * A stateless object that records the unfollow_confirm action on a user target, with a popup
 * display type. It always gives the same result as UserUnfollowEventAction2 built with false.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 用户取消关注弹窗动作
 */
object UserUnfollowPopupAction : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Event.Builder) {
        builder.setTargetType(TrackerModel.TargetType.user)
        builder.setAction(TrackerModel.ActionType.unfollow_confirm)
        builder.setTargetDisplayType(TrackerModel.TargetDisplayType.popup)
    }
}
