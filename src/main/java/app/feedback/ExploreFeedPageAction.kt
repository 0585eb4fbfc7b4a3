/*
 * A stateless shared object that stamps a page builder with the explore_feed page type every time
 * it is invoked.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 设置探索Feed页面
 */
object ExploreFeedPageAction : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Page.Builder) {
        builder.setPageType(TrackerModel.PageType.explore_feed)
    }
}
