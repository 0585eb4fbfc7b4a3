/*
 * Writes the feedback state's share target source to a note builder, or an empty string when the
 * share target or its source is null.
 */
package app.feedback

import feedbackmodel.FeedbackState
import trackermodel.TrackModel.NoteTarget

class ShareSourceTarget(val shareInfo: FeedbackState) : Function1<NoteTarget.Builder, Unit> {
    override fun invoke(target: NoteTarget.Builder) {
        target.setShareSource(shareInfo.shareTargetBean?.source ?: "")
    }
}
