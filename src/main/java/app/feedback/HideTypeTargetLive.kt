/*
 * Fills a hide-type builder with a live or note target type chosen by isLive, the text as reason,
 * and a target id resolved from the text and the bean.
 */
package app.feedback

import feedbackmodel.FeedbackBean
import kotlin.Unit

internal class HideTypeTargetLive(
    private val isLive: Boolean,
    private val text: String,
    private val target: FeedbackBean,
) : Function1<tracker.TrackerModel.HideType.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.HideType.Builder) {
        target.setTargetType(if (isLive) tracker.TrackerModel.HideTargetType.live_target else tracker.TrackerModel.HideTargetType.note_target)
        target.setReason(text)
        // this.target names the FeedbackBean field, because the parameter of the same name shadows
        // it.
        target.setTargetId(FeedbackTracker.resolveTargetId(text, this.target))
    }
}
