package com.xingin.pages

import android.os.Bundle
import android.os.Parcelable
import com.xingin.entities.NoteItemBean
import java.io.Serializable
import page.PageIntent

/**
 * A page of the app that is opened by link: the route its activity is registered under and the
 * extras it is opened with. A note or image passed along must be Parcelable or Serializable.
 */
abstract class Page(@JvmField val url: String) {
    internal abstract fun arguments(): Array<Pair<String, Any?>>
}

fun Page.toBundle(): Bundle = Bundle().apply {
    for ((key, value) in arguments()) {
        when (value) {
            null -> Unit
            is String -> putString(key, value)
            is Parcelable -> putParcelable(key, value)
            is Serializable -> putSerializable(key, value)
            else -> throw IllegalArgumentException("$key is neither Parcelable nor Serializable")
        }
    }
}

/** The note-detail page opened on a note it is given. */
class NoteDetailPageV3(val note: NoteItemBean, val source: String) : Page("xhsdiscover://note_detail") {
    override fun arguments() = arrayOf<Pair<String, Any?>>(PageIntent.NOTE_ID to note.id, "note" to note, PageIntent.SOURCE to source)
}

/** The note-detail page opened on a note id, at an image, from a search or list. */
class NoteDetailV2Page(
    val noteId: String,
    val source: String,
    val imageIndex: String,
    val keyword: String,
    val mode: String,
    val searchKeyword: String = "",
    val adsTrackId: String = "",
    val note: Any? = null
) : Page("xhsdiscover://note_detail") {
    override fun arguments() = arrayOf(
        PageIntent.NOTE_ID to noteId, PageIntent.SOURCE to source, PageIntent.IMAGE_INDEX to imageIndex,
        "keyword" to keyword, "mode" to mode, "search_keyword" to searchKeyword,
        PageIntent.ADS_TRACK_ID to adsTrackId, "note" to note
    )
}

/** The video feed opened on a video note. */
class VideoFeedV2Page(
    val noteId: String,
    val source: String,
    val clickedTime: Long = 0L,
    val note: Any? = null,
    val feedType: String = "",
    val userId: String = "",
    val tabName: String = ""
) : Page("xhsdiscover://video_feed") {
    override fun arguments() = arrayOf(
        PageIntent.NOTE_ID to noteId, PageIntent.SOURCE to source, PageIntent.PAGE_START_TIME to clickedTime,
        "note" to note, "feed_type" to feedType, "user_id" to userId, "tab_name" to tabName
    )
}

/** The image search page for one image of a note. */
class ImageSearchPage(val note: Any?, val image: Any?, val source: String, val entrance: String) :
    Page("xhsdiscover://image_search") {
    override fun arguments() = arrayOf(
        "note" to note, "image" to image, PageIntent.SOURCE to source, "entrance" to entrance
    )
}
