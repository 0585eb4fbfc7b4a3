/*
 * Stateless page callback setting page type note_detail_r10; ShareTargetFactory attaches it to
 * note-detail create-group tracking.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.Page
import trackdata.TrackModel.PageType

object NoteDetailPageAction : Lambda<Unit>(1), (Page.Builder) -> Unit {
    override fun invoke(p1: Page.Builder) {
        p1.setPageType(PageType.note_detail_r10)
    }
}
