/*
 * Marks a page builder as report_page and uses the given name as the page id.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 设置举报页面
 */
class ReportPageAction(val name: String) : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Page.Builder) {
        builder.setPageType(TrackerModel.PageType.report_page)
        builder.setPageId(name)
    }
}
