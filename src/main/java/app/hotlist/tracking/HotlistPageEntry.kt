/*
 * Sets the page instance to community_hotlist_page, the same as HotlistPageEnter.
 */
package app.hotlist.tracking

import trackmodel.TrackerModel

object HotlistPageEntry : (TrackerModel.Page.Builder) -> Unit {
    public override fun invoke(fn: TrackerModel.Page.Builder) {
        fn.setPageInstance(TrackerModel.PageInstance.community_hotlist_page)
    }
}
