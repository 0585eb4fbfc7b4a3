package app.music.model

import com.google.gson.annotations.SerializedName

/**
 * Music Author
 */
data class MusicAuthor(
        val id: String,
        val nickname: String,
        val desc: String,
        @SerializedName("small_avatar")
        val smallAvatar: String,
        @SerializedName("big_avatar")
        val bigAvatar: String
)
