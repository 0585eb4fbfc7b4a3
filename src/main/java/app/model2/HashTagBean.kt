/*
 * Hashtag data that Gson reads from snake_case keys. Each field defaults to an empty string when a
 * Kotlin call leaves it out.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class HashTagBean (@SerializedName("name")val name: String = "",
                        @SerializedName("type")val type: String = "",
                        @SerializedName("goods_id")val goodsId: String = "",
                        @SerializedName("goods_type")val goodsType: String = "",
                        @SerializedName("link")val link: String = "")
