/*
 * Passes an event builder to f.d with the page_end action and three fixed numbers.
 */
package app.hotlist.tracking

import cn.jiguang.ah.f
import trackmodel.TrackerModel

object PageEndTracker : (TrackerModel.Event.Builder) -> Unit {
    public override fun invoke(fn: TrackerModel.Event.Builder) {
        f.d(fn, TrackerModel.Action.page_end, 24850, 2, 7331)
    }
}
