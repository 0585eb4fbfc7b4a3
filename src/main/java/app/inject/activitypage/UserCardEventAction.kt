/*
 * Event-builder action for a click on a user card in the live page, setting the user target type,
 * the click action and the component type.
 */
package app.inject.activitypage

import trackmodel.TrackModel

object UserCardEventAction : (TrackModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackModel.Event.Builder) {
        event.setTargetType(TrackModel.TargetType.user)
        event.setAction(TrackModel.ActionType.click)
        event.setComponentType(TrackModel.ComponentType.user_in_live_page_user_card)
    }
}
