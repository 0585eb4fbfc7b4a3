/*
 * Fills a hide-type record for a hidden item: live picks live_target over note_target, and noteId
 * becomes the raw target id.
 */
package app.feedback

import bean.FeedbackBean
import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.HideTargetType
import trackdata.TrackModel.HideType

internal class HideTypeAction(
    val live: Boolean,
    val noteId:String,
    val noteInfo:FeedbackBean,
) : Lambda<Unit>(1), (HideType.Builder) -> Unit {
    override fun invoke(
        builder: HideType.Builder,
    ) {
        builder.setHideTargetType(if (live) HideTargetType.live_target else HideTargetType.note_target)
        builder.setTargetId(noteId)
        // The resolved id is derived from both noteId and the feedback bean by FeedbackTracker, so
        // it can differ from the raw target id set above.
        builder.setResolvedTargetId(FeedbackTracker.resolveTargetId(noteId, noteInfo))
    }
}
