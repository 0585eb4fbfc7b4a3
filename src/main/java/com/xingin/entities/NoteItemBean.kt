package com.xingin.entities

/** An item of a multi-type list; title is the text the item shows. */
open class MultiItemBean : java.io.Serializable {
    @JvmField var title: String = ""
}

/**
 * A note as note lists (hot list, music page, daily choice) show it. type is "multi" for an image
 * note and "video" for a video note.
 */
open class NoteItemBean : MultiItemBean() {
    @JvmField var id: String = ""
    @JvmField var type: String = ""
    @JvmField var user: BaseUserBean = BaseUserBean()
    @JvmField var coverImageIndex: Int = 0
    @JvmField var adsInfo: AdsInfo = AdsInfo()
    @JvmField var goodsCardIcon: String = ""
    @JvmField var imagesList: ArrayList<ImageBean> = ArrayList()
    @JvmField var liked: Boolean = false
    @JvmField var likedCount: Long = 0
}

/** The note a note-detail or video-feed page is opened with, before its full load. */
class NoteFeedIntentData(var id: String = "", var type: String = "") : java.io.Serializable
