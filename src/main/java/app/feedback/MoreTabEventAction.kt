/*
 * Marks an event as a click on the more tab in the feedback share flow.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.Event
import trackdata.TrackModel.EventAction
import trackdata.TrackModel.TargetType

internal class MoreTabEventAction(val source: TrackedFeedbackShare) : Lambda<Unit>(1), (Event.Builder) -> Unit {
    override fun invoke(builder: Event.Builder) {
        with(builder) {
            setTargetType(TargetType.more_tab)
            setAction(EventAction.click)
            // Items from redtube get no event id at all; for the rest, selectByOrigin returns the
            // id to use from the three candidates given here.
            if (!source.feedbackBean.isFromRedtube) {
                setEventId(source.selectByOrigin(21363, 21351, 21435))
            }
        }
    }
}
