/*
 * Writes the page duration as now minus tracker.pageIndex in milliseconds, for example 4500 − 1000
 * = 3500. It then sets pageIndex to 0.
 */
package app.inject.activitypage

import kotlin.jvm.internal.Lambda
import tracking.TrackerProto

class PageDurationAction(private val tracker: MusicTracker) : Lambda<Unit>(1), Function1<TrackerProto.Page.Builder, Unit> {

  override fun invoke(receiver: TrackerProto.Page.Builder) {
    receiver.setDuration((System.currentTimeMillis() - tracker.pageIndex).toInt())
    tracker.pageIndex = 0L
  }
}
