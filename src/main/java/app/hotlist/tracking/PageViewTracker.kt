/*
 * Passes an event builder to f.d with the pageview action and three fixed numbers.
 */
package app.hotlist.tracking

import cn.jiguang.ah.f
import trackmodel.TrackerModel

object PageViewTracker : (TrackerModel.Event.Builder) -> Unit {
    public override fun invoke(fn: TrackerModel.Event.Builder) {
        f.d(fn, TrackerModel.Action.pageview, 24849, 2, 7331)
    }
}
