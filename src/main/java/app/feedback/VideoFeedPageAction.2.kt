package app.feedback

import tracker.TrackerModel

/**
 * 设置视频流页面
 */
class VideoFeedPageAction(val name: String) : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Page.Builder) {
        builder.setPageType(TrackerModel.PageType.video_feed)
        // Same as ReportPageAction except the page type is video_feed.
        builder.setPageId(name)
    }
}
