/*
 * Marks a page builder as the community hotlist page.
 */
package app.hotlist.tracking

import trackmodel.TrackerModel

object HotlistPageEnter : (TrackerModel.Page.Builder) -> Unit {
    public override fun invoke(fn: TrackerModel.Page.Builder) {
        fn.setPageInstance(TrackerModel.PageInstance.community_hotlist_page)
    }
}
