/*
 * Marks a Page builder as the mall home page type and copies the given id and source into its
 * sub-page fields.
 */
package app.feedback

import trackermodel.TrackModel.Page
import trackermodel.TrackModel.PageType

class MallHomePageTarget(
    val pageId: String?,
    val pageSource: String?
) : Function1<Page.Builder, Unit> {
    override fun invoke(target: Page.Builder) {
        target.setPageType(PageType.mall_home)
        target.setSubPageId(pageId)
        target.setSubPageSource(pageSource)
    }
}
