/*
 * Fills a page builder with the community hotlist page instance and nothing else.
 */
package app.hotlist.tracking

import trackmodel.TrackerModel

object HotlistPageTracker : (TrackerModel.Page.Builder) -> Unit {
    public override fun invoke(fn: TrackerModel.Page.Builder) {
        fn.setPageInstance(TrackerModel.PageInstance.community_hotlist_page)
    }
}
