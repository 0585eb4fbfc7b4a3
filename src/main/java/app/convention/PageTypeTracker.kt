package app.convention

import tracker.TrackerModel

/**
 * Tracks the page type (video feed vs note detail).
 */
class PageTypeTracker(private val isVideoFeed: Boolean) : (TrackerModel.Page.Builder) -> Unit {

  override fun invoke(event: TrackerModel.Page.Builder) {
    // Every page other than the video feed is reported as note_detail_r10.
    event.setPageInstance(
      if (isVideoFeed) {
        TrackerModel.PageInstance.video_feed
      } else {
        TrackerModel.PageInstance.note_detail_r10
      }
    )
  }
}
