/*
 * Page callback that sets the constructor's page type and writes sourceId as the page id.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.Page
import trackdata.TrackModel.PageType

class PageWithTextAction(val page: PageType, val sourceId: String) : Lambda<Unit>(1), (Page.Builder) -> Unit {
    override fun invoke(p1: Page.Builder) {
        p1.setPageType(page)
        p1.setPageId(sourceId)
    }
}
