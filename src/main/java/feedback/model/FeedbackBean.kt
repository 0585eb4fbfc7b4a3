package feedback.model

import com.xingin.entities.BaseUserBean
import com.xingin.entities.NoteItemBean
import com.xingin.entities.im.ShareTargetBean
import feedback.type.FeedbackType
import tracker.TrackerModel

/** What the feedback panel is opened on: the note, where it was opened, and what it may offer. */
class FeedbackBean {
    /** "note_detail" or "video_feed". */
    @JvmField var currentPage: String = ""
    /** The tab or gesture that opened the panel, e.g. "长按" for a long press. */
    @JvmField var tabName: String = ""
    @JvmField var feedbackList: List<FeedbackItem> = emptyList()
    @JvmField var user: BaseUserBean? = null
    @JvmField var note: NoteItemBean? = null
    @JvmField var imageInfo: ImageInfo? = null
    @JvmField var noteId: String = ""
    @JvmField var sourceNoteId: String = ""
    @JvmField var source: String = ""
    @JvmField var position: Int = 0
    @JvmField var trackId: String = ""
    @JvmField var adsTrackId: String = ""
    @JvmField var clickAuthorId: String = ""
    @JvmField var noteFeedTypeStr: String = ""
    @JvmField var filePath: String = ""
    @JvmField var videoSpeed: Float = 1f
    @JvmField var isWithdraw: Boolean = false
    @JvmField var isImageSearchable: Boolean = false
    @JvmField var isDownload: Boolean = false
    @JvmField var enabledCoProduce: Boolean = false
    @JvmField var disableSaveMedia: Boolean = false
    @JvmField var disableWaterMark: Boolean = false
    @JvmField var isFromFriendFeed: Boolean = false
    @JvmField var isFromRedtube: Boolean = false
}

/** One entry: a dislike row of the panel, or a function entry of the share list. */
open class FeedbackItem(
    @JvmField var type: FeedbackType = FeedbackType.DISLIKE,
    @JvmField var title: String = "",
    @JvmField var subTitle: String = ""
) {
    @JvmField var isFollowed: Boolean = false
    @JvmField var page: TrackerModel.PageInstance = TrackerModel.PageInstance.UNRECOGNIZED
    @JvmField var goodsId: String = ""
    @JvmField var price: Float = 0f
    @JvmField var saleStatus: Int = 0
}

/** One entry of the share list: a channel, and for FRIENDS the friend it shares to. */
class FeedbackState(
    @JvmField var type: FeedbackType,
    @JvmField var shareTargetBean: ShareTargetBean? = null
)

/** The image the panel was opened on. */
class ImageInfo(@JvmField var fileid: String = "", @JvmField var url: String = "") : java.io.Serializable {
    @JvmField var filter: ImageFilter? = null
    @JvmField var livePhoto: LivePhoto? = null
}

/** The filter an image was shown with; path is its resource. */
class ImageFilter(@JvmField var path: String = "") : java.io.Serializable

/** The moving part of a live photo. */
class LivePhoto(@JvmField var url: String = "") : java.io.Serializable {
    /** The stream in the given format; this one has a single stream, so every format gives it. */
    fun convert(format: String): LivePhoto = this
}

/** What a dislike is about, as the tracker and the server name it. */
enum class FeedbackTargetType(@JvmField val value: String) {
    CONTENT("content"), USER("user"), CATEGORY("category"), TOPIC("topic"), BRAND("brand"), BAD("bad"),
    FAKE("fake"), ADVERTISING("advertising"), ADS("ads"), NOTE("note");

    fun getValue(): String = value
}

typealias ContentCategory = FeedbackTargetType
typealias ImageInfoLinkPair = FeedbackState
typealias FeedbackTypeItem = FeedbackItem

/** A share-list entry that stands in for one not loaded yet. */
open class FeedbackPlaceholder

/** A feedback given on a live or an ad of a channel's feed, as its track blocks read it. */
class FeedbackInfo(
    @JvmField val reason: FeedbackTargetType,
    @JvmField val userId: String,
    @JvmField val adsId: String,
    @JvmField val roomId: Long,
    @JvmField val trackId: String,
    @JvmField val position: Int,
    @JvmField val channelId: String,
    @JvmField val channelName: String,
    @JvmField val page: tracker.TrackerModel.PageInstance
)
