/*
 * Passes an event builder to f.d with the impression action and three fixed numbers; no target
 * type is set.
 */
package app.hotlist.tracking

import cn.jiguang.ah.f
import trackmodel.TrackerModel

object ImpressionTracker : (TrackerModel.Event.Builder) -> Unit {
    public override fun invoke(fn: TrackerModel.Event.Builder) {
        f.d(fn, TrackerModel.Action.impression, 24857, 2, 7640)
    }
}
