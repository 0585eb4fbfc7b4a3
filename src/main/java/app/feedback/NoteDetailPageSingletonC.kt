/*
 * Writes note_detail_r10 as the page instance on each call; the object holds no state.
 */
package app.feedback

import kotlin.Unit

internal object NoteDetailPageSingletonC : Function1<tracker.TrackerModel.Page.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.Page.Builder) {
        target.setPageInstance(tracker.TrackerModel.PageInstance.note_detail_r10)
    }
}
