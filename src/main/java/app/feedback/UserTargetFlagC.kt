/*
 * Sets the user target builder's followed field from the flag passed at construction.
 */
package app.feedback

import kotlin.Unit

internal class UserTargetFlagC(
    private val flag: Boolean,
) : Function1<tracker.TrackerModel.UserTarget.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.UserTarget.Builder) {
        target.setFollowed(flag)
    }
}
