/*
 * Writes whichever page type it was constructed with onto a page builder, unchanged.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 以页面部分为基础的反馈页面类型设置
 */
class PageWithSection(val block: TrackerModel.PageType) : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Page.Builder) {
        builder.setPageType(block)
    }
}
