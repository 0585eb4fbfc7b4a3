/*
 * Copies a FeedbackInfo's user id, room id and track id onto a live target builder, and adds a
 * source channel.
 */
package app.feedback

import ip2.FeedbackInfo
import tracker.TrackerModel

/**
 * 直播目标与房间信息
 */
class LiveTargetWithRoom(val info: FeedbackInfo) : (TrackerModel.LiveTarget.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.LiveTarget.Builder) {
        builder.setUserId(info.userId)
        // roomId is turned into a string with toString before it is stored.
        builder.setRoomId(info.roomId.toString())
        builder.setTrackId(info.trackId)
        // The source channel is derived from the info's page and channel name together.
        builder.setSourceChannel(FeedbackTrackHelper.buildSourceChannel(info.page, info.channelName))
    }
}
