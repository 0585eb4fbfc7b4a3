/*
 * Always sets the page instance to note_detail_r10; the stateless object reads nothing but the
 * builder.
 */
package app.feedback

import kotlin.Unit

internal object NoteDetailPageSingleton : Function1<tracker.TrackerModel.Page.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.Page.Builder) {
        target.setPageInstance(tracker.TrackerModel.PageInstance.note_detail_r10)
    }
}
