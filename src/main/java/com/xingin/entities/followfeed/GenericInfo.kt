package com.xingin.entities.followfeed

import com.xingin.entities.notedetail.AigcCollectionInfo

/**
 * The note's extra sections that arrive after the note itself: share and guide-post entries, the
 * AIGC collection, co-production, the corner music, and the in-app share prompt (inAppShareShown
 * false until the prompt has been shown, inAppShared once the note was shared from it).
 */
class GenericInfo {
    @JvmField var shareJump: ShareJump? = null
    @JvmField var guidePost: GuidePost? = null
    @JvmField var aigcCollectionInfo: AigcCollectionInfo? = null
    @JvmField var coProduce: CoProduceInMainState? = null
    @JvmField var cornerMusic: CornerMusic? = null
    @JvmField var inAppShareUser: InAppShareUser? = null
    @JvmField var inAppShareShown: Boolean? = null
    @JvmField var inAppShared: Boolean = false
}

/** Where the note's share entry leads: type "profile" or "chat" with that user. */
class ShareJump {
    @JvmField var type: String = ""
    @JvmField var userId: String = ""
    @JvmField var name: String = ""
}

/** The user the in-app share prompt offers to share to. */
class InAppShareUser {
    @JvmField var user_id: String = ""
    @JvmField var nickname: String = ""
}

/** The music shown in the note's corner. */
class CornerMusic {
    @JvmField var musicId: String? = null
    @JvmField var name: String? = null
    @JvmField var url: String? = null
    @JvmField var cover: String? = null
    @JvmField var trackId: String? = null
}

/** Who shared the note, shown in its share section. */
class ShareUserInfo {
    @JvmField var userId: String = ""
    @JvmField var nickname: String = ""
}

/** The note's guide-post entry. */
class GuidePost

/** The note's co-production entry. */
class CoProduceInMainState

/** The note's goods section. */
class GoodsNoteV2
