/*
 * Event callback used by the note-detail create-group tracker: a click with event id 32281, event
 * type 1 and index 13480.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.Event
import trackdata.TrackModel.EventAction

object NoteDetailEventAction : Lambda<Unit>(1), (Event.Builder) -> Unit {
    override fun invoke(p1: Event.Builder) {
        p1.setAction(EventAction.click)
        p1.setEventId(32281)
        p1.setEventType(1)
        p1.setEventIndex(13480)
    }
}
