/*
 * Marks an event as a not-interested feedback attempt on a live target; it sets no event id, type
 * or index.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.Event
import trackdata.TrackModel.EventAction
import trackdata.TrackModel.TargetType

object LiveNotInterestedEventAction : Lambda<Unit>(1), (Event.Builder) -> Unit {
    override fun invoke(builder: Event.Builder) {
        builder.setTargetType(TargetType.live)
        builder.setAction(EventAction.feedback_not_interested_attempt)
    }
}
