/*
 * Marks a tracker event as an impression of a note by setting target type note and action
 * impression. The object holds no state.
 */
package app.inject.activitypage

import kotlin.jvm.internal.Lambda
import tracking.TrackerProto

object NoteImpressionAction : Lambda<Unit>(1), Function1<TrackerProto.Event.Builder, Unit> {

  override fun invoke(receiver: TrackerProto.Event.Builder) {
    receiver.setTargetType(TrackerProto.TargetType.note)
    receiver.setAction(TrackerProto.Action.impression)
  }
}
