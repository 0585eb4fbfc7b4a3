/*
 * Event-builder action that marks a tracked event as a back-to-previous navigation.
 */
package app.inject.activitypage

import trackmodel.TrackModel

object BackEventAction : (TrackModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackModel.Event.Builder) {
        event.setAction(TrackModel.ActionType.back_to_previous)
    }
}
