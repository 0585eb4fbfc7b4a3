/*
 * Fills a live target builder only when noteId is not blank; an empty or whitespace-only noteId
 * leaves the builder untouched.
 */
package app.feedback

import kotlin.Unit

internal class LiveTargetWithPage(
    private val noteId: String,
    private val title: String,
    private val desc: String,
    private val pageType: tracker.TrackerModel.PageInstance,
) : Function1<tracker.TrackerModel.LiveTarget.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.LiveTarget.Builder) {
        if (noteId.isNotBlank()){
            // title goes into the live id and noteId into the anchor id.
            target.setLiveId(title)
            target.setAnchorId(noteId)
            target.setTrackId(desc)
            target.setLiveChannel(FeedbackTracker.mapLiveChannel(pageType))
        }
    }
}
