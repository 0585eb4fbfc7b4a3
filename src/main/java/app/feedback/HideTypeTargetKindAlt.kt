/*
 * Fills a hide-type builder in three steps. isLive true gives live_target and false gives
 * note_target, then the id is set as the type value, then the extra info is built from that id and
 * the feedback bean.
 */
package app.feedback

import ip2.FeedbackBean
import tracker.TrackerModel

/**
 * 设置隐藏反馈目标的类型和ID
 */
class HideTypeTargetKindAlt(
    val isLive: Boolean,
    val id: String,
    val feedbackBean: FeedbackBean
) : (TrackerModel.HideType.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.HideType.Builder) {
        builder.setTargetType(
            if (isLive) TrackerModel.HideTargetType.live_target else TrackerModel.HideTargetType.note_target
        )
        builder.setTypeValue(id)
        builder.setExtraInfo(FeedbackTrackHelper.buildBeanExtraInfo(id, feedbackBean))
    }
}
