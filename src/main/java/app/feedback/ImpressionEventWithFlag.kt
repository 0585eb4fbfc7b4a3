/*
 * Sets the event builder's action to impression, then hands the builder to
 * EventPointHelper.applyPoint. The first number passed is 32830 for a video feed and 32832
 * otherwise.
 */
package app.feedback

import com.xingin.alioth.pages.secondary.skinDetect.history.dialog.EventPointHelper
import tracker.TrackerModel

/**
 * 构建带有分享信息和事件类型的曝光事件
 */
class ImpressionEventWithFlag(val info: TrackedFeedbackShare) : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Event.Builder) {
        builder.setAction(TrackerModel.ActionType.impression)
        // isVideoFeed() on the share info is the only input that changes what is applied.
        EventPointHelper.applyPoint(builder, if (info.isVideoFeed()) 32830 else 32832, 2, 13847)
    }
}
