/*
 * Builds and sends tracking events for the comment image page, using identifiers read once from
 * the launching Intent. startTracking stores a start time and then sends the page view event.
 * trackSearch, trackView and trackEntries each build a fresh TrackBuilder through the create
 * methods and call track on it. Events read the note id, comment id and browser config captured at
 * construction. The code getters return the same numbers used in the page view, page end and
 * search events.
 */
package browser.image

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.os.SystemClock
import channel.PageTrackName
import com.xingin.entities.imagebrowser.CommonImageBrowserConfig
import imagetrack.ImageBrowserTrackable
import tracker.TrackBuilder
import trackmodel.TrackModel
import xytrack.com.google.protobuf.p

/**
 * Tracker for the comment image page
 */
class CommentImageTracker(intent: Intent) : ImageBrowserTrackable {
    
    // 添加 timestamp 作为类成员
    private var timestamp: Long = 0

    /**
     * A missing extra becomes an empty string here. Each builder then sends an empty value as the
     * literal "note_id", so an Intent without this extra still sends a non-empty id.
     */
    private var noteId = intent.getStringExtra("note_id") ?: ""
    /**
     * Same rule as the note id: with no "comment_id" extra this is "", which the builders later
     * send as "comment_id".
     */
    private var commentId = intent.getStringExtra("comment_id") ?: ""
    /**
     * On Android 13 and later the typed overload is used. Older versions read an untyped
     * Parcelable and safe-cast it, so a missing extra or one of another type yields null, and
     * every field taken from the config falls back to its default.
     */
    private var browserConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getParcelableExtra("browser_config", CommonImageBrowserConfig::class.java)
    } else {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<Parcelable>("browser_config") as? CommonImageBrowserConfig
    }
    
    override fun startTracking() {
        // The time is stored before the page view is sent, so getTimestamp reflects the page
        // start; until this runs it stays 0.
        setTimestamp(SystemClock.elapsedRealtime())
        createPageTracker().track()
    }
    
    override fun trackSearch(searchQuery: String) {
        createSearchTracker(searchQuery).track()
    }

    override fun trackView() {
        createViewTracker().track()
    }


    override fun createPageTracker(): TrackBuilder {
        return TrackBuilder().apply {
            withNoteCommentTarget {
                // Example: commentId "" is sent as "comment_id", and commentId "c1" is sent as
                // "c1".
                setCommentId(if (this@CommentImageTracker.commentId.isEmpty()) "comment_id" else this@CommentImageTracker.commentId)
                // Falls back to "comment_view" when the config, its imageCommentExtraInfo or the
                // scene type is null.
                commentSceneType_ = browserConfig?.imageCommentExtraInfo?.commentSceneType ?: "comment_view"
                // 直接写入字段后通知 Builder 已变更
                (this as p.a).y()
            }
            withNoteTarget { setNoteId(if (this@CommentImageTracker.noteId.isEmpty()) "note_id" else this@CommentImageTracker.noteId) }
            // A null config or channel type uses PageTrackName.OTHER, and its trackName is sent.
            withIndex { setChannelType((browserConfig?.channelType ?: PageTrackName.OTHER).trackName) }
            withPage { setPageInstance(TrackModel.PageInstance.comment_image_view_page) }
            withEvent {
                cn.jiguang.ah.f.d(this, TrackModel.ActionType.pageview, 29244, 2, 11226)
                }
        }
    }

    /**
     * Builds the page_end event for the image at index. Unlike the page view, it carries no note
     * or comment id, only the scene type, channel and page index.
     */
    override fun createIndexTracker(index: Int): TrackBuilder {
        return TrackBuilder().apply {
            withNoteCommentTarget {
                commentSceneType_ = browserConfig?.imageCommentExtraInfo?.commentSceneType ?: "comment_view"
                // 直接写入字段后通知 Builder 已变更
                (this as p.a).y()
            }
            withIndex { setChannelType((browserConfig?.channelType ?: PageTrackName.OTHER).trackName) }
            withPage {
                setPageInstance(TrackModel.PageInstance.comment_image_view_page)
                setPageIndex(index)
            }
            withEvent {
                cn.jiguang.ah.f.d(this, TrackModel.ActionType.page_end, 29245, 2, 11226) }
        }
    }
    
    override fun createViewTracker(): TrackBuilder {
        return TrackBuilder().apply {
            // Uses the same empty-to-placeholder rule for both ids as the page view.
            withNoteCommentTarget { setCommentId(if (this@CommentImageTracker.commentId.isEmpty()) "comment_id" else this@CommentImageTracker.commentId)  }
            withNoteTarget { setNoteId(if (this@CommentImageTracker.noteId.isEmpty()) "note_id" else this@CommentImageTracker.noteId) }
            withPage { setPageInstance(TrackModel.PageInstance.comment_image_view_page) }
            withEvent {
                // trackView sends this event with the comment_image target type and the
                // long_pressed action type.
                setTargetType(TrackModel.TargetType.comment_image)
                cn.jiguang.ah.f.d(this, TrackModel.ActionType.long_pressed, 29246, 0, 11426)
            }
        }
    }
    
    override fun createSearchTracker(query: String): TrackBuilder {
        return TrackBuilder().apply {
            withNoteCommentTarget { setCommentId(if (this@CommentImageTracker.commentId.isEmpty()) "comment_id" else this@CommentImageTracker.commentId) }
            withNoteTarget { setNoteId(if (this@CommentImageTracker.noteId.isEmpty()) "note_id" else this@CommentImageTracker.noteId) }
            withPage { setPageInstance(TrackModel.PageInstance.comment_image_view_page) }
            withEvent {
                setTargetType(TrackModel.TargetType.comment_image)
                cn.jiguang.ah.f.d(this, TrackModel.ActionType.click, 29247, 0, 11427)
            }
            // The query is sent as the keyword unchanged, with no empty check, unlike the ids.
            withIndex { setKeyword(query) }
        }
    }
    
    /**
     * Sends one impression event per map entry, using only the value as the keyword. Keys are
     * ignored, an empty map sends nothing, and events follow the map's iteration order.
     */
    override fun trackEntries(searchKeywords: Map<Int, String>) {
        for (i in searchKeywords.entries) {
            TrackBuilder().apply {
                withIndex { setKeyword(i.value) }
                withNoteCommentTarget { setCommentId(if (this@CommentImageTracker.commentId.isEmpty()) "comment_id" else this@CommentImageTracker.commentId) }
                withNoteTarget { setNoteId(if (this@CommentImageTracker.noteId.isEmpty()) "note_id" else this@CommentImageTracker.noteId) }
                withPage { setPageInstance(TrackModel.PageInstance.comment_image_view_page) }
                withEvent {
                    setTargetType(TrackModel.TargetType.comment_image)
                    cn.jiguang.ah.f.d(this, TrackModel.ActionType.impression, 34687, 2, 11427)
                }
            }.track()
        }
    }

    /**
     * Matches the code passed in createSearchTracker's click event.
     */
    override fun getEventId(): Int {
        return 29247
    }

    /**
     * Matches the code used by createPageTracker's page view.
     */
    override fun getPageCode(): Int {
        return 29244
    }

    /**
     * Matches the code used by createIndexTracker's page_end event.
     */
    override fun getPageEndCode(): Int {
        return 29245
    }

    override fun getTimestamp(): Long {
        return timestamp
    }

    override fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    /**
     * Returns a builder with nothing set; extraData is ignored.
     */
    override fun buildImageTracking(index: Int, extraData: Any?): TrackBuilder {
        return TrackBuilder()
    }
}
