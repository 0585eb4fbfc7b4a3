/*
 * Sets the page instance to note_detail_r10 regardless of context; only the builder is touched.
 */
package app.feedback

import kotlin.Unit

internal object NoteDetailPageTarget : Function1<tracker.TrackerModel.Page.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.Page.Builder) {
        target.setPageInstance(tracker.TrackerModel.PageInstance.note_detail_r10)
    }
}
