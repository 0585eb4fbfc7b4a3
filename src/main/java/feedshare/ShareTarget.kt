package feedshare

/** A share target of a page's share list. */
class ShareTarget {
    /** The page and kind of share a target belongs to. */
    enum class Type {
        NOTE_DETAIL, VIDEO_FEED, VIDEO_HOME_FEED, VIDEO_FEED_SHARE_COMMENT, NOTE_DETAIL_SHARE_COMMENT,
        NOTE_DETAIL_CREATE_GROUP, FOLLOW_FEED_CREATE_GROUP, VIDEO_FEED_CREATE_GROUP, VIDEO_HOME_FEED_CREATE_GROUP,
    }
}
