/*
 * Copies the given non-null text into the ads target builder as its track id.
 */
package app.feedback

import kotlin.Unit

internal class AdsTargetSimple(
    private val text: String,
) : Function1<tracker.TrackerModel.AdsTarget.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.AdsTarget.Builder) {
        target.setTrackId(text)
    }
}
