/*
 * Marks an event as not-interested feedback on goods shown in the mall home recommendations, with
 * fixed event id 11677; the action is feedback_not_interested, not the attempt variant.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.Event
import trackdata.TrackModel.EventAction
import trackdata.TrackModel.TargetDisplayType
import trackdata.TrackModel.TargetType

object MallGoodsEventAction : Lambda<Unit>(1), (Event.Builder) -> Unit {
    override fun invoke(builder: Event.Builder) {
        builder.setTargetType(TargetType.mall_goods)
        builder.setAction(EventAction.feedback_not_interested)
        builder.setTargetDisplayType(TargetDisplayType.goods_in_mall_home_rec)
        builder.setEventId(11677)
    }
}
