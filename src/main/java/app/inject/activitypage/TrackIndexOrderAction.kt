/*
 * Writes the resort key from MusicTracker.toResortKey(tracker, trackKey) and the unadjusted index
 * as the position on an Index builder.
 */
package app.inject.activitypage

import kotlin.jvm.internal.Lambda
import tracking.TrackerProto

class TrackIndexOrderAction(private val tracker: MusicTracker, private val trackKey: String, private val index: Int) : Lambda<Unit>(1), Function1<TrackerProto.Index.Builder, Unit> {

  override fun invoke(receiver: TrackerProto.Index.Builder) {
    receiver.setResortKey(MusicTracker.toResortKey(tracker, trackKey))
    receiver.setPosition(index)
  }
}
