/*
 * Event callback for the impression report in onAttach; it passes the builder, the impression
 * action and fixed numbers to ah.f.d.
 */
package app.inject.dialogpage

import trackermodel.TrackerModel

object NoteImpressionTrack : (TrackerModel.Event.Builder) -> Unit {

    override fun invoke(event: TrackerModel.Event.Builder) {
        cn.jiguang.ah.f.d(event, TrackerModel.NormalizedAction.impression, 38139, 2, 18023)
    }
}
