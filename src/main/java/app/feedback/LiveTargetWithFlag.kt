/*
 * Fills a live target builder with live id, title as anchor id and desc as track id. Channel and
 * live action are added only when isFollowed is false. A live source mapped from page type and
 * page instance is always set.
 */
package app.feedback

import kotlin.Unit

internal class LiveTargetWithFlag(
    private val liveId: String,
    private val title: String,
    private val desc: String,
    private val isFollowed: Boolean,
    private val pageType: tracker.TrackerModel.PageInstance,
    private val liveAction: String,
    private val pageInstance: String,
) : Function1<tracker.TrackerModel.LiveTarget.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.LiveTarget.Builder) {
        target.setLiveId(liveId)
        target.setAnchorId(title)
        target.setTrackId(desc)
        if (!isFollowed) {
            target.setLiveChannel(FeedbackTracker.mapLiveChannel(pageType))
            target.setLiveAction(liveAction)
        }
        target.setLiveSource(FeedbackTracker.mapPageToSource(pageType, pageInstance))
    }
}
