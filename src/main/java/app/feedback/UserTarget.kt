/*
 * Sets a user target builder's flag to the boolean passed in.
 */
package app.feedback

import trackermodel.TrackModel

class UserTarget(val flag: Boolean) : Function1<TrackModel.UserTarget.Builder, Unit> {
    override fun invoke(target: TrackModel.UserTarget.Builder) {
        target.setFlag(flag)
    }
}
