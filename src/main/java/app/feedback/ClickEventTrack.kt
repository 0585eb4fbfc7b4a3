/*
 * Passes an event builder, the click action and three fixed numbers to an external helper.
 */
package app.feedback

import kotlin.Unit

internal object ClickEventTrack : Function1<tracker.TrackerModel.Event.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.Event.Builder) {
        cn.jiguang.ah.f.d(target, tracker.TrackerModel.Action.click, 36426, 0, 16507)
    }
}
