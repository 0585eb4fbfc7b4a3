/*
 * Gson-mapped goods tag with content text and a prefix, both defaulting to empty.
 */
package app.mark.model

import com.google.gson.annotations.SerializedName

data class BuyableGoodsTag(
    @SerializedName("content")
    val content: String = "",
    @SerializedName("prefix")
    val prefix: String = ""
)
