/*
 * Fills a live target builder with the room id, user id, track id and a live source, which
 * FeedbackTrackHelper.liveSourceOf derives from the page type.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 直播目标操作，带有身份和用户信息；id 为空白时不设置
 */
class LiveTargetWithIdentity(
    val id: String,
    val userId: String,
    val trackId: String,
    val page: TrackerModel.PageType
) : (TrackerModel.LiveTarget.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.LiveTarget.Builder) {
        // A blank id, either empty or only whitespace, leaves the builder unchanged. None of the
        // four fields are set, even when userId or trackId are present.
        if (!id.isBlank()) {
            builder.setUserId(userId)
            builder.setRoomId(id)
            builder.setTrackId(trackId)
            builder.setLiveSource(FeedbackTrackHelper.liveSourceOf(page))
        }
    }
}
