/*
 * Fills an Index builder with the zero-based position plus one, so 0 is recorded as 1. The resort
 * key comes from MusicTracker.toResortKey with the tracker and trackKey.
 */
package app.inject.activitypage

import kotlin.jvm.internal.Lambda
import tracking.TrackerProto

class PositionTrackAction(private val position: Int, private val tracker: MusicTracker, private val trackKey: String) : Lambda<Unit>(1), Function1<TrackerProto.Index.Builder, Unit> {

  override fun invoke(receiver: TrackerProto.Index.Builder) {
    receiver.setPosition(position + 1)
    receiver.setResortKey(MusicTracker.toResortKey(tracker, trackKey))
  }
}
