package widgets

import com.xingin.entities.VoteStickerBean
import com.xingin.entities.followfeed.GenericInfo
import com.xingin.entities.notedetail.Brand
import com.xingin.entities.notedetail.VideoMarksInfo

/**
 * The widgets of a note that load after the note itself: its marks, the brands it was made with,
 * its extra sections, the sound in its corner and its capsule.
 */
class AsyncWidgetsEntity {
    @JvmField var videoMarks: VideoMarksInfo? = null
    @JvmField var cooperate: List<Brand>? = null
    @JvmField var genericInfo: GenericInfo? = null
    @JvmField var cornerSound: CornerSound? = null
    /** The vote stickers over a video note. */
    @JvmField var voteStickers: List<VoteStickerBean>? = null
    /** The capsule hung on the note's marks, if it has one. */
    @JvmField var capsule: capsule.widget.CapsuleInfo? = null
    /** The image note's body sections: nearby notes, related searches, the comment lead, goods, who shared it, its portfolio and NDB entry. */
    @JvmField var recNextInfo: List<RecNextInfo>? = null
    @JvmField var relatedSearchInfo: RelatedSearchInfo? = null
    @JvmField var bulletCommentLead: com.xingin.entities.notedetail.BulletCommentLead? = null
    @JvmField var imageGoodsCardList: List<Any>? = null
    @JvmField var goodsNoteV2: com.xingin.entities.followfeed.GoodsNoteV2? = null
    @JvmField var shareUserInfo: com.xingin.entities.followfeed.ShareUserInfo? = null
    @JvmField var portfolio: com.xingin.entities.notedetail.PortfolioInfo? = null
    @JvmField var ndbInfoHolder: NdbInfoHolder? = null
}

/** A nearby note offered under the note's text. */
class RecNextInfo

/** The searches related to the note. */
class RelatedSearchInfo

class NdbInfoHolder {
    @JvmField var ndbInfo: NdbInfo? = null
}

/** The note's NDB entry, shown where its location says. */
class NdbInfo {
    @JvmField var location: String = ""
}

/** The sound shown in a video note's corner. */
class CornerSound {
    @JvmField var soundId: String? = null
    @JvmField var url: String? = null
    @JvmField var cover: String? = null
    @JvmField var trackId: String? = null
    @JvmField var deeplink: String? = null
}

typealias SizeChangeEvent = AsyncWidgetsEntity

typealias WidgetsEntity = AsyncWidgetsEntity
