/*
 * Marks an event as a not-interested feedback attempt on a note shown as note_source; like the
 * live variant it leaves event id, type and index unset.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.Event
import trackdata.TrackModel.EventAction
import trackdata.TrackModel.TargetDisplayType
import trackdata.TrackModel.TargetType

object NoteNotInterestedEventAction : Lambda<Unit>(1), (Event.Builder) -> Unit {
    override fun invoke(builder: Event.Builder) {
        builder.setTargetType(TargetType.note)
        builder.setTargetDisplayType(TargetDisplayType.note_source)
        builder.setAction(EventAction.feedback_not_interested_attempt)
    }
}
