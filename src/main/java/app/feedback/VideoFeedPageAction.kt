package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.Page
import trackdata.TrackModel.PageType

/**
 * 设置视频流页面
 *
 * Page part of a video-feed tracker: the page type and, when a name is given, the page id (as in
 * ReportPageAction, with video_feed for the page type). The companion, with no name, is the page
 * part of the video-feed create-group tracker; it sets no page id.
 */
open class VideoFeedPageAction(val name: String? = null) : Lambda<Unit>(1), (Page.Builder) -> Unit {
    override fun invoke(p1: Page.Builder) {
        p1.setPageType(PageType.video_feed)
        if (name != null) {
            p1.setPageId(name)
        }
    }

    companion object : VideoFeedPageAction()
}
