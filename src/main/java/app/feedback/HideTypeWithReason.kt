/*
 * Turns a FeedbackInfo into hide-type fields. The reason's value is both the type value and part
 * of the extra info, which is built from the reason, the ads id, the room id and the user id.
 */
package app.feedback

import ip2.FeedbackInfo
import tracker.TrackerModel

/**
 * 根据理由设置隐藏类型
 */
class HideTypeWithReason(val reason: FeedbackInfo) : (TrackerModel.HideType.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.HideType.Builder) {
        builder.setTypeValue(reason.reason.value)
        // The two flags are fixed at false and true and the fourth argument is an empty string.
        // roomId goes through toString before it is passed.
        builder.setExtraInfo(
            FeedbackTrackHelper.buildHideExtraInfo(
                false,
                true,
                reason.reason.value,
                "",
                reason.adsId,
                reason.roomId.toString(),
                reason.userId
            )
        )
    }
}
