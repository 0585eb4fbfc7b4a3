/*
 * Copies the constructor flag into the user target builder's followed field.
 */
package app.feedback

import kotlin.Unit

internal class UserTargetFlagA(
    private val flag: Boolean,
) : Function1<tracker.TrackerModel.UserTarget.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.UserTarget.Builder) {
        target.setFollowed(flag)
    }
}
