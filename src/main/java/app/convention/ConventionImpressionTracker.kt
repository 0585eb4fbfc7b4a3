/*
 * Fills an Event builder for the convention popup. The target type is always the interactive
 * convention popup. The action is impression, click for either click name, or UNRECOGNIZED for
 * anything else.
 */
package app.convention

import tracker.TrackerModel

/**
 * Tracks the event type (impression, click, etc.).
 */
class ConventionImpressionTracker(private val eventType: String) :
  (TrackerModel.Event.Builder) -> Unit {

  override fun invoke(event: TrackerModel.Event.Builder) {
    event.setTargetType(TrackerModel.TargetType.interactive_convention_popup)
    event.setAction(
      when (eventType) {
        "impression" -> TrackerModel.NormalizedAction.impression
        "click_cancel", "click_agree" -> TrackerModel.NormalizedAction.click
        else -> TrackerModel.NormalizedAction.UNRECOGNIZED
      }
    )
  }
}
