/*
 * Page callback that sets the page instance to note_detail_r10; the controller's impression report
 * in onAttach uses it.
 */
package app.inject.dialogpage

import trackermodel.TrackerModel

object NotePageTrack : (TrackerModel.Page.Builder) -> Unit {

    override fun invoke(it: TrackerModel.Page.Builder) {
        it.setPageInstance(TrackerModel.PageInstance.note_detail_r10)
    }
}
