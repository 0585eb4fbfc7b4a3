/*
 * Stateless page callback that only sets the page type to note_detail_r10, leaving page id and
 * name unset.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.Page
import trackdata.TrackModel.PageType

object NoteDetailDefaultPageAction : Lambda<Unit>(1), (Page.Builder) -> Unit {
    override fun invoke(p1: Page.Builder) {
        p1.setPageType(PageType.note_detail_r10)
    }
}
