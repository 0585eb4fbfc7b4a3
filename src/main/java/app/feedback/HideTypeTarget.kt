/*
 * Sets only the hide reason on the builder, taken from the given text.
 */
package app.feedback

import kotlin.Unit

internal class HideTypeTarget(
    private val text: String,
) : Function1<tracker.TrackerModel.HideType.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.HideType.Builder) {
        target.setReason(text)
    }
}
