/*
 * Sets the page builder's page instance to note_detail_r10 on every call, with no other input.
 */
package app.feedback

import kotlin.Unit

internal object NoteDetailPageSingletonB : Function1<tracker.TrackerModel.Page.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.Page.Builder) {
        target.setPageInstance(tracker.TrackerModel.PageInstance.note_detail_r10)
    }
}
