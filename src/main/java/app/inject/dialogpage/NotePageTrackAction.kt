/*
 * Sets the same page instance as NotePageTrack; NoteTrackerFactory uses it for the click tracker.
 */
package app.inject.dialogpage

import trackermodel.TrackerModel

object NotePageTrackAction : (TrackerModel.Page.Builder) -> Unit {

    override fun invoke(it: TrackerModel.Page.Builder) {
        it.setPageInstance(TrackerModel.PageInstance.note_detail_r10)
    }
}
