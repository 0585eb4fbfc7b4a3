/*
 * Marks an event as an unfollow_api action on a user target displayed as a popup; it sets no event
 * id, type or index.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.Event
import trackdata.TrackModel.EventAction
import trackdata.TrackModel.TargetDisplayType
import trackdata.TrackModel.TargetType

object UserUnfollowEventAction : Lambda<Unit>(1), (Event.Builder) -> Unit {
    override fun invoke(builder: Event.Builder) {
        builder.setTargetType(TargetType.user)
        builder.setAction(EventAction.unfollow_api)
        builder.setTargetDisplayType(TargetDisplayType.popup)
    }
}
