/*
 * Copies goods id and price from the feedback item into the goods target builder and maps its sale
 * status code to a stock status.
 */
package app.feedback

import feedbackmodel.FeedbackItem
import kotlin.Unit

internal class MallGoodsTarget(
    private val item: FeedbackItem,
) : Function1<tracker.TrackerModel.GoodsTarget.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.GoodsTarget.Builder) {
        target.setGoodsId(item.goodsId)
        target.setPrice(item.price)
        target.setStockStatus(FeedbackTracker.stockStatusFromCode(item.saleStatus))
    }
}
