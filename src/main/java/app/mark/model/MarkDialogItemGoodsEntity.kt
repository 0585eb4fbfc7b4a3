/*
 * Gson model of one goods item in the mark dialog, made of display strings, links and an optional
 * tag.
 */
package app.mark.model

import com.google.gson.annotations.SerializedName

/**
 * Several names differ from their JSON keys: purchasePrice reads final_price_desc, originalPrice
 * reads sale_price_desc, soldNumber reads sale_amount_desc and shopLink reads button_link;
 * goodsTag is null when no tag is present.
 */
data class MarkDialogItemGoodsEntity(
    @SerializedName("goods_id")
    val goodsId: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("link")
    val link: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("final_price_desc")
    val purchasePrice: String = "",
    @SerializedName("sale_price_desc")
    val originalPrice: String = "",
    @SerializedName("sale_amount_desc")
    val soldNumber: String = "",
    @SerializedName("subtitle")
    val subtitle: String = "",
    @SerializedName("button_link")
    val shopLink: String = "",
    @SerializedName("tag")
    val goodsTag: BuyableGoodsTag? = null
)
