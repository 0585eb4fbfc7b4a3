package app.music.model

import com.google.gson.annotations.SerializedName

/**
 * Music Header
 */
data class BelneVex(
        @SerializedName("current_music")
        val currentMusic: Music,
        @SerializedName("author")
        val author: MusicAuthor?,
        @SerializedName("recommend_musics")
        val recommendMusics: List<Music>?
)
