/*
 * User target callback that always sets the user flag, copying enabled directly, so false is
 * written too.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.UserTarget

class UserTargetFlagSetAction(val enabled: Boolean) : Lambda<Unit>(1), (UserTarget.Builder) -> Unit {
    override fun invoke(p1: UserTarget.Builder) {
        p1.setUserFlag(enabled)
    }
}
