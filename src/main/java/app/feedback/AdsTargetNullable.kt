/*
 * Sets the ads target's track id only when the text is non-null; a null text leaves the builder
 * unchanged.
 */
package app.feedback

import kotlin.Unit

internal class AdsTargetNullable(
    private val text: String?,
) : Function1<tracker.TrackerModel.AdsTarget.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.AdsTarget.Builder) {
        if (text != null) {
            target.setTrackId(text)
        }
    }
}
