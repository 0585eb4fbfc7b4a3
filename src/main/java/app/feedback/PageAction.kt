/*
 * Page callback that sets only the page type chosen at construction; page id and name stay unset.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.Page
import trackdata.TrackModel.PageType

class PageAction(val page: PageType) : Lambda<Unit>(1), (Page.Builder) -> Unit {
    override fun invoke(p1: Page.Builder) {
        p1.setPageType(page)
    }
}
