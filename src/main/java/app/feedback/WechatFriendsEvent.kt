/*
 * Marks an event builder as a wechat_friends impression and, unless the holder's bean is from
 * redtube, sets a point id picked by the holder's selectByOrigin.
 */
package app.feedback

import kotlin.Unit

internal class WechatFriendsEvent(
    private val holder: NoteItem,
) : Function1<tracker.TrackerModel.Event.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.Event.Builder) {
        target.setTargetType(tracker.TrackerModel.TargetType.wechat_friends)
        target.setAction(tracker.TrackerModel.Action.impression)
        if (!holder.feedbackBean.isFromRedtube) {
            target.setPointId(holder.selectByOrigin(21358,21344,21439))
        }
    }
}
