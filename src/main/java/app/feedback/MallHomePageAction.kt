/*
 * Page callback for the mall home page: sets page type mall_home plus the page id and page name
 * passed to the constructor.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.Page
import trackdata.TrackModel.PageType

class MallHomePageAction(private val pageId: String, private val pageName: String) :
    Lambda<Unit>(1), (Page.Builder) -> Unit {
    override fun invoke(builder: Page.Builder) {
        builder.setPageType(PageType.mall_home)
        builder.setPageId(pageId)
        builder.setPageName(pageName)
    }
}
