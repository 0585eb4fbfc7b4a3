/*
 * Sets the page instance to video_feed and uses the given pageName as the page's instance id.
 */
package app.feedback

import kotlin.Unit

internal class VideoFeedPageTarget(
    private val pageName: String,
) : Function1<tracker.TrackerModel.Page.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.Page.Builder) {
        target.setPageInstance(tracker.TrackerModel.PageInstance.video_feed)
        target.setInstanceId(pageName)
    }
}
