/*
 * Sets only the action of a tracker event to pageview and leaves the other fields as they are.
 */
package app.inject.activitypage

import kotlin.jvm.internal.Lambda
import tracking.TrackerProto

object PageViewEventAction : Lambda<Unit>(1), Function1<TrackerProto.Event.Builder, Unit> {

  override fun invoke(receiver: TrackerProto.Event.Builder) {
    receiver.setAction(TrackerProto.Action.pageview)
  }
}
