/*
 * Fills an index builder with two values. The object position depends on the feedback type and on
 * whether the share is active, and the online status comes from the feedback state's share target.
 */
package app.feedback

import com.xingin.entities.im.ShareTargetBean
import ip2.FeedbackState
import tracker.TrackerModel

/**
 * 设置索引位置及分享目标的在线状态
 */
class IndexWithShareOnline(
    val info: TrackedFeedbackShare,
    val feedbackType: Int,
    val targetStatus: FeedbackState
) : (TrackerModel.Index.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Index.Builder) {
        // If wechatShareActive is false the position is shifted by one. For example, feedbackType
        // 3 gives 3 when active and 4 otherwise.
        builder.setObjectPosition(if (info.wechatShareActive) feedbackType else feedbackType + 1)
        val shareTargetBean: ShareTargetBean? = targetStatus.shareTargetBean
        // The status is "1" only when a share target exists and reports online. A null target
        // gives "0".
        builder.setOnlineStatus(if (shareTargetBean != null && shareTargetBean.isOnline) "1" else "0")
    }
}
