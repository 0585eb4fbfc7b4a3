/*
 * Sets only the action of a tracker event to page_end and leaves target type and other fields
 * unchanged.
 */
package app.inject.activitypage

import kotlin.jvm.internal.Lambda
import tracking.TrackerProto

object PageEndEventAction : Lambda<Unit>(1), Function1<TrackerProto.Event.Builder, Unit> {

  override fun invoke(receiver: TrackerProto.Event.Builder) {
    receiver.setAction(TrackerProto.Action.page_end)
  }
}
