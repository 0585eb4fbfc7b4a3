/*
 * Passes an event builder, the impression action and three fixed numbers to an external helper.
 */
package app.feedback

import kotlin.Unit

internal object ImpressionEvent : Function1<tracker.TrackerModel.Event.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.Event.Builder) {
        cn.jiguang.ah.f.d(target, tracker.TrackerModel.Action.impression, 36425, 2, 16506)
    }
}
