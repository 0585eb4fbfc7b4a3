/*
 * Marks a Page builder as the video feed page type and records the given page id on it.
 */
package app.feedback

import trackermodel.TrackModel.Page
import trackermodel.TrackModel.PageType

class VideoFeedPageTarget2(val pageId: String) : Function1<Page.Builder, Unit> {
    override fun invoke(target: Page.Builder) {
        target.setPageType(PageType.video_feed)
        target.setPageId(pageId)
    }
}
