/*
 * Fills a hide-type builder for a live or note item. isLive picks live_target or note_target, the
 * id becomes the type value, and the extra info comes from FeedbackTrackHelper.buildBeanExtraInfo.
 */
package app.feedback

import ip2.FeedbackBean
import tracker.TrackerModel

/**
 * 设置隐藏反馈目标的类型和ID
 */
class HideTypeTargetKind(
    val isLive: Boolean,
    val id: String,
    val source: FeedbackBean
) : (TrackerModel.HideType.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.HideType.Builder) {
        builder.setTargetType(
            if (isLive) TrackerModel.HideTargetType.live_target else TrackerModel.HideTargetType.note_target
        )
        builder.setTypeValue(id)
        // The id written as the type value is passed again here, together with the feedback bean.
        builder.setExtraInfo(FeedbackTrackHelper.buildBeanExtraInfo(id, source))
    }
}
