/*
 * Copies the goods id and price into a mall goods builder, and FeedbackTracker.stockStatusFromCode
 * maps the integer goods type to a stock status.
 */
package app.feedback

import trackermodel.TrackModel.MallGoodsTarget

class MallGoodsTarget2(
    val goodsId: String?,
    val price: Float,
    val goodsType: Int
) : Function1<MallGoodsTarget.Builder, Unit> {
    override fun invoke(target: MallGoodsTarget.Builder) {
        target.setGoodsId(goodsId)
        target.setPrice(price)
        target.setStockStatus(FeedbackTracker.stockStatusFromCode(goodsType))
    }
}
