/*
 * Mutable dialog location item; only poiId is mapped to a renamed JSON key, poi_id.
 */
package app.mark.model

import com.google.gson.annotations.SerializedName

data class MarkDialogItemLocationEntity(
    @SerializedName("poi_id")
    var poiId: String = "", // 地址id
    var image: String = "", // 封面
    var title: String = "", // 位置名称
    var desc: String = "", // 位置地址
    var link: String = "" //跳转地址
)
