/*
 * Writes the stored flag unchanged as the user target's followed value.
 */
package app.feedback

import kotlin.Unit

internal class UserTargetFlagB(
    private val flag: Boolean,
) : Function1<tracker.TrackerModel.UserTarget.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.UserTarget.Builder) {
        target.setFollowed(flag)
    }
}
