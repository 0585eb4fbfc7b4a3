/*
 * A stateless object that sets up an impression event by passing the builder, the impression
 * action and three fixed numbers to cn.jiguang.ah.f.d.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 设置曝光事件
 */
object ImpressionEventAction2 : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Event.Builder) {
        cn.jiguang.ah.f.d(builder, TrackerModel.ActionType.impression, 29608, 2, 11550)
    }
}
