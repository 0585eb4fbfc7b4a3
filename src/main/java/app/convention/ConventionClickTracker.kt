/*
 * Sets an Index builder's label from the click name: agree or cancel for the two known clicks,
 * otherwise an empty label.
 */
package app.convention

import tracker.TrackerModel

class ConventionClickTracker(private val clickName: String) :
  (TrackerModel.Index.Builder) -> Unit {

  override fun invoke(event: TrackerModel.Index.Builder) {
    event.setLabel(
      when (clickName) {
        "click_agree" -> "agree"
        "click_cancel" -> "cancel"
        else -> ""
      }
    )
  }
}
