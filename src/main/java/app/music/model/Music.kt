package app.music.model

import com.google.gson.annotations.SerializedName

/**
 * Music model
 */
data class Music(
        val id: String,
        val name: String,
        val img: String,
        val url: String,
        val duration: Int,
        val md5sum: String,
        @SerializedName("banner_img") val bannerImg: String,
        @SerializedName("tag_list") val tagList: List<String>,
        @SerializedName("is_creative") val isCreative: Boolean,
        @SerializedName("use_count") val useCount: Int,
        var collected: Boolean = false,
        var isPlaying: Boolean = false,
        @SerializedName("category_id") val categoryId: Int = 0
)
