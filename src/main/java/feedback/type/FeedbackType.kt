package feedback.type

/**
 * What an entry of the feedback panel stands for: a dislike row, the report and function entries,
 * or an entry of the share list (a share channel, or a row of extra functions).
 */
enum class FeedbackType {
    DISLIKE, DISLIKE_AUTHOR, DISLIKE_CATEGORY, DISLIKE_TOPIC, DISLIKE_ADS, DISLIKE_BRAND, DISLIKE_LOW_QUALITY,
    DISLIKE_AD_FRAUD, DISLIKE_AD_SUSPECT, WITHDRAW, REPORT,
    IMAGE_SEARCH, DOWNLOAD, CO_PRODUCE_NOTE, BACKGROUND_VIDEO_PLAY, IM_EMOJI,
    WECHAT, FRIENDS, MORE, CREATE_GROUP_SHARE,
}
