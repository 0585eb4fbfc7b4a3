/*
 * Marks a note like or unlike on a tracker event. liked true gives action like_api, false gives
 * unlike_api, and the target type is note either way.
 */
package app.inject.activitypage

import kotlin.jvm.internal.Lambda
import tracking.TrackerProto

class NoteLikeApiAction(private val liked: Boolean) : Lambda<Unit>(1), Function1<TrackerProto.Event.Builder, Unit> {

  override fun invoke(receiver: TrackerProto.Event.Builder) {
    receiver.setTargetType(TrackerProto.TargetType.note)
    receiver.setAction(if (liked) TrackerProto.Action.like_api else TrackerProto.Action.unlike_api)
  }
}
