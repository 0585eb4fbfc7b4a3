/*
 * Sets the report_page type and stores the name as the page id on a page builder.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 举报页面名称设置
 */
class ReportPageWithName(val name: String) : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Page.Builder) {
        builder.setPageType(TrackerModel.PageType.report_page)
        builder.setPageId(name)
    }
}
