package feedbackbean

import tracker.TrackerModel

/**
 * What a feedback is about: the author (userId, nickName, imageUrl), the note, ad, live room or
 * goods it was given on, where (page, channel, position) and why (reason).
 */
class CommonFeedBackBean {
    @JvmField var userId: String = ""
    @JvmField var nickName: String = ""
    @JvmField var imageUrl: String = ""
    @JvmField var noteId: String = ""
    @JvmField var isVideoNote: Boolean = false
    @JvmField var trackId: String = ""
    @JvmField var adsId: String = ""
    @JvmField var adsTrackId: String = ""
    @JvmField var roomId: Long = 0L
    @JvmField var cardId: String = ""
    @JvmField var goodsId: String = ""
    @JvmField var recommendGoodsId: String = ""
    @JvmField var position: Int = 0
    @JvmField var channelId: String = ""
    @JvmField var channelName: String = ""
    @JvmField var page: TrackerModel.PageInstance = TrackerModel.PageInstance.UNRECOGNIZED
    @JvmField var reason: ContentCategory = ContentCategory.USER
    @JvmField var feedbackBusinessType: FeedbackBusinessType = FeedbackBusinessType.COMMON_NOTE

    fun getImageUrl(): String = imageUrl

    fun getNickName(): String = nickName

    fun getFeedbackBusinessType(): FeedbackBusinessType = feedbackBusinessType
}
