/*
 * Event callback for an impression: the action is always impression with event type 2, while the
 * event id and index come from the constructor.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.Event
import trackdata.TrackModel.EventAction

class ImpressionEventAction(val eventId: Int, val eventIndex: Int) : Lambda<Unit>(1), (Event.Builder) -> Unit {
    override fun invoke(builder: Event.Builder) {
        builder.setAction(EventAction.impression)
        builder.setEventId(eventId)
        builder.setEventType(2)
        builder.setEventIndex(eventIndex)
    }
}
