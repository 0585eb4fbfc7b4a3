/*
 * Page callback for the video feed that also records the source note id, read from the share's
 * feedback bean each time it runs.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.Page
import trackdata.TrackModel.PageType

internal class VideoFeedSourceNoteAction(val source: TrackedFeedbackShare) : Lambda<Unit>(1), (Page.Builder) -> Unit {
    override fun invoke(builder: Page.Builder) {
        builder.setPageType(PageType.video_feed)
        builder.setSourceNoteId(source.feedbackBean.sourceNoteId)
    }
}
