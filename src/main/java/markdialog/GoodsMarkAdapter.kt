/*
 * Binds buyable goods entries into rows of a mark dialog list. Each bind rounds the image corners
 * and builds the sale price text, shrinking the first character and the decimals and appending an
 * optional struck-through original price. It then fills the image, coupon, shop-cart icon, titles
 * and sold count. Whole-row clicks and shop-cart clicks are mapped through their click actions and
 * chained into the adapter's two fields.
 */
package markdialog

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.mark.model.MarkDialogGoodsEntity
import com.xingin.foundation.framework.v2.recyclerview.KotlinViewHolder
import com.xingin.matrix.base.R as BaseR
import com.xingin.matrix.nns.R
import com.xingin.redview.extension.loadImage
import com.xingin.widgets.XYImageView
import fq4.d
import itemclick.GoodsItemClickAction
import pricespan.OriginalPriceSpan
import r4.b
import shopclick.ShopCarClickAction
import skin.SkinColors
import typeface.DinCheduType
import viewext.ViewClicks
import viewext.ViewVisibilityHelper
import viewutils.ViewTransformUtils

class GoodsMarkAdapter : b<MarkDialogGoodsEntity, KotlinViewHolder>() {

    /**
     * Passed to the whole-row click chain on every bind, after mapping through
     * GoodsItemClickAction built with the item, holder and 2.
     */
    val itemClickDisposable = d<Triple<MarkDialogGoodsEntity, Int, Int>>()
    /**
     * Same for the shop-cart icon, mapped through ShopCarClickAction with 3.
     */
    val shopCarClickDisposable = d<Triple<MarkDialogGoodsEntity, Int, Int>>()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        return KotlinViewHolder(
            inflater.inflate(
                R.layout.matrix_dialog_nns_mark_item_buyable_goods,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: KotlinViewHolder, item: MarkDialogGoodsEntity) {
        // Image and cover get the same 4dp radius so their corners match.
        ViewTransformUtils.setCornerRadius(
            holder.containerView?.findViewById<XYImageView>(R.id.goodsImage),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics)
        )
        ViewTransformUtils.setCornerRadius(
            holder.containerView?.findViewById<View>(R.id.imageCover),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics)
        )
        SpannableStringBuilder().also {
            it.append(item.price)
            val price = item.price
            // A blank price is still appended but gets no size spans.
            if (price.isNotBlank()) {
                // Example: "¥12.50" gets 12dp on 0..1 ("¥") and on 3..6 (".50"), while "12" keeps
                // the TextView's size; without a point only the first character shrinks. The
                // inclusive end makes text appended later at a span's end, such as the original
                // price, fall inside that span.
                val pointIndex = price.indexOf(".")
                // Currency symbol and decimals are drawn smaller
                it.setSpan(
                    AbsoluteSizeSpan(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                if (pointIndex != -1) {
                    it.setSpan(
                        AbsoluteSizeSpan(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()),
                        pointIndex,
                        price.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }

            val originalPrice = item.originalPrice
            val purchasePrice = item.purchasePrice
            // The original price is appended only when non-blank; OriginalPriceSpan draws it at
            // 12dp in gray level 3, with a 6dp left gap and a strike line.
            if (originalPrice.isNotBlank()) {
                it.append(originalPrice)
                val originalPriceSpan = OriginalPriceSpan(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt(),
                    SkinColors.getColor(BaseR.color.xhsTheme_colorGrayLevel3)
                )
                originalPriceSpan.leftMargin =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
                originalPriceSpan.showStrikeLine = true
                it.setSpan(
                    originalPriceSpan,
                    purchasePrice.length,
                    originalPrice.length + purchasePrice.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }.let {
            // The !! calls throw if containerView or the looked-up view is missing, unlike the
            // safe calls used in the location adapter.
            holder.containerView?.findViewById<XYImageView>(R.id.goodsImage)!!
                .loadImage(item.image)
            // The coupon shows only for non-blank content; with a null goodsTag or content, the
            // coupon view keeps whatever visibility and text it already had.
            item.goodsTag?.content?.let { content ->
                val couponVisible = content.isNotBlank()
                ViewVisibilityHelper.showIf(holder.containerView?.findViewById<TextView>(R.id.goodsCoupon), couponVisible, null)
                holder.containerView?.findViewById<TextView>(R.id.goodsCoupon)!!.text = item.goodsTag?.content
            }
            // The shop-cart icon shows only when the item has a non-blank shop link.
            ViewVisibilityHelper.showIf(holder.containerView?.findViewById<ImageView>(R.id.shopCar), item.shopLink.isNotBlank(), null)
            holder.containerView?.findViewById<TextView>(R.id.title)!!.text = item.title
            holder.containerView?.findViewById<TextView>(R.id.subTitle)!!.text = item.subtitle
            holder.containerView?.findViewById<TextView>(R.id.soldNumber)!!.text = item.soldNumber
            // Sale price uses the medium DinChedu typeface and shows the spannable built above.
            holder.containerView?.findViewById<TextView>(R.id.salePrice)!!.typeface = DinCheduType.MEDIUM.getTypeface()
            holder.containerView?.findViewById<TextView>(R.id.salePrice)!!.text = it

            // click actions
            ViewClicks.clicks(holder.itemView).g0(GoodsItemClickAction(item, holder, 2)).d(itemClickDisposable)
            ViewClicks.clicks(holder.containerView?.findViewById<ImageView>(R.id.shopCar)).g0(ShopCarClickAction(item, holder, 3))
                .d(shopCarClickDisposable)
        }
    }
}
