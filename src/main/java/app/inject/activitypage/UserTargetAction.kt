/*
 * Target-builder action that writes the user id captured when the action is constructed.
 */
package app.inject.activitypage

import trackmodel.TrackModel

class UserTargetAction(private val userId: String) : (TrackModel.UserTarget.Builder) -> Unit {
    override fun invoke(target: TrackModel.UserTarget.Builder) {
        target.setUserId(userId)
    }
}
