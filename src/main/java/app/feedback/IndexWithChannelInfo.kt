/*
 * Copies a FeedbackInfo's list position, channel id and channel name onto an index builder.
 */
package app.feedback

import ip2.FeedbackInfo
import tracker.TrackerModel

/**
 * 更新索引与频道信息
 */
class IndexWithChannelInfo(val info: FeedbackInfo) : (TrackerModel.Index.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Index.Builder) {
        // The position is written one-based, so a FeedbackInfo position of 0 becomes 1.
        builder.setObjectPosition(info.position + 1)
        builder.setChannelTabId(info.channelId)
        builder.setChannelTabName(info.channelName)
    }
}
