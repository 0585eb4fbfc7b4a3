package com.xingin.entities.notedetail

import com.google.gson.JsonObject
import com.xingin.entities.AdsInfo
import com.xingin.entities.BaseUserBean
import com.xingin.entities.ImageBean

/**
 * One note of the note-detail feed, as the server sends it (read with Gson) and as the items,
 * the engage bar and the trackers share it. type is "normal" for an image note and "video" for a
 * video note. The counts and the liked/collected flags are changed in place by the optimistic
 * like and collect paths.
 *
 * Fields are plain JVM fields; the get/set functions below are the spellings some callers use.
 */
class NoteFeed {
    @JvmField var id: String = ""
    @JvmField var type: String = ""
    @JvmField var title: String = ""
    /** The note's text, under its title. */
    @JvmField var desc: String = ""
    @JvmField var user: NoteUser = NoteUser()
    @JvmField var imageList: ArrayList<ImageBean> = ArrayList()
    @JvmField var video: VideoInfo? = null
    @JvmField var liked: Boolean = false
    @JvmField var likedCount: Long = 0
    @JvmField var collected: Boolean = false
    @JvmField var collectedCount: Long = 0
    @JvmField var commentsCount: Long = 0
    @JvmField var trackId: String = ""
    @JvmField var ad: AdsInfo? = null
    @JvmField var illegalInfo: IllegalInfo = IllegalInfo()
    @JvmField var orderCooperate: OrderCooperate = OrderCooperate()
    @JvmField var debugInfo: String = ""
    @JvmField var debugInfoObj: JsonObject? = null
    /** The note's position in the feed it was loaded in. */
    @JvmField var position: Int = 0
    /** Whether the note is tracked with the new track points. */
    @JvmField var newTrack: Boolean = false
    /** When the item holding the note was bound (ms). */
    @JvmField var videoHolderCreateTime: Long = 0

    fun getId(): String = id

    fun getImageList(): ArrayList<ImageBean> = imageList

    fun getCollected(): Boolean = collected

    fun getCollectedCount(): Long = collectedCount

    fun setVideoHolderCreateTime(time: Long) {
        videoHolderCreateTime = time
    }

    fun useNewTrack(): Boolean = newTrack

    /** The like animation (an asset under anim/engage) for the dark or light theme. */
    fun getSingleLike(darkMode: Boolean): String = if (darkMode) LIKE_DARK else LIKE

    /** The unlike animation for the dark or light theme. */
    fun getSingleUnlikeLottie(darkMode: Boolean): String = if (darkMode) UNLIKE_DARK else UNLIKE

    /** The animation that leads to [liked]: the like one when liked, else the unlike one. */
    fun getSingleLikeLottieByState(darkMode: Boolean, liked: Boolean): String? =
        if (liked) getSingleLike(darkMode) else getSingleUnlikeLottie(darkMode)

    private companion object {
        const val LIKE = "anim/engage/like.json"
        const val LIKE_DARK = "anim/engage/like_dark.json"
        const val UNLIKE = "anim/engage/unlike.json"
        const val UNLIKE_DARK = "anim/engage/unlike_dark.json"
    }
}

/**
 * The author of a note. userid is the id the profile pages know the user by; followed says whether
 * the viewer follows them.
 */
class NoteUser : BaseUserBean() {
    @JvmField var userid: String = ""
    @JvmField var followed: Boolean = false
    @JvmField var image: String = ""
    @JvmField var live: LiveInfo = LiveInfo()
    @JvmField var redHouse: RedHouseInfo = RedHouseInfo()
    @JvmField var userPage: UserPage? = null
}

/** The author's live room: its link and the extras shown on the live tag. */
class LiveInfo {
    @JvmField var liveLink: String = ""
    @JvmField var hasDraw: Boolean = false
    @JvmField var hasRedPacket: Boolean = false
    @JvmField var hasGoods: Boolean = false
}

/** The author's voice room: empty roomId means none. */
class RedHouseInfo {
    @JvmField var roomId: String = ""
    @JvmField var deeplink: String = ""
}

/** How the author's profile opens: the tab it starts on. */
class UserPage {
    @JvmField var defaultTab: String = ""
}

/** A video note's video; whRatio is width over height, duration in ms. */
class VideoInfo {
    @JvmField var whRatio: Float = 1f
    @JvmField var url: String = ""
    @JvmField var duration: Long = 0
}

/** The notice shown under a note that breaks a rule; empty desc means none. */
class IllegalInfo {
    @JvmField var desc: String = ""
}

/** The note's brand-cooperation order. */
class OrderCooperate {
    @JvmField var status: Int = 0
}
