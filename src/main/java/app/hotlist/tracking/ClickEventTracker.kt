/*
 * Fills a click event builder: it marks the target as a note, then passes it to f.d with the click
 * action and three fixed numbers.
 */
package app.hotlist.tracking

import cn.jiguang.ah.f
import trackmodel.TrackerModel

object ClickEventTracker : (TrackerModel.Event.Builder) -> Unit {
    public override fun invoke(fn: TrackerModel.Event.Builder) {
        fn.setTargetType(TrackerModel.TargetType.note)
        f.d(fn, TrackerModel.Action.click, 24852, 1, 7591)
    }
}
