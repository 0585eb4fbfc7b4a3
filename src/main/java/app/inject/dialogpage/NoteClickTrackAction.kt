/*
 * Event callback for the click tracker built by NoteTrackerFactory; it passes the builder, the
 * click action and fixed numbers to ah.f.d.
 */
package app.inject.dialogpage

import trackermodel.TrackerModel

object NoteClickTrackAction : (TrackerModel.Event.Builder) -> Unit {

    override fun invoke(event: TrackerModel.Event.Builder) {
        cn.jiguang.ah.f.d(event, TrackerModel.NormalizedAction.click, 38140, 0, 18023)
    }
}
