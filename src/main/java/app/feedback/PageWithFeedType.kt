/*
 * Picks the page type from the share info. It is video_feed when isVideoFeed() is true and
 * note_detail_r10 otherwise.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 根据反馈分享信息设置页面类型
 */
class PageWithFeedType(val info: TrackedFeedbackShare) : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Page.Builder) {
        builder.setPageType(
            if (info.isVideoFeed()) TrackerModel.PageType.video_feed else TrackerModel.PageType.note_detail_r10
        )
    }
}
