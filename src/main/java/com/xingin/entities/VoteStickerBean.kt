package com.xingin.entities

/**
 * A vote sticker on a video note: its options with their counts, the option the current user
 * voted for (voteOptionId, when alreadyVote), when it shows (voteTimeline, ms of the video) and
 * where (voteLocation, null when it has no place).
 */
class VoteStickerBean {
    @JvmField var voteId: String = ""
    @JvmField var voteTitle: String = ""
    @JvmField var voteOptions: List<VoteStickerOptionBean> = emptyList()
    @JvmField var totalCount: Int = 0
    @JvmField var voteOptionId: String = ""
    @JvmField var alreadyVote: Boolean = false
    @JvmField var voteTimeline: VoteTimeline = VoteTimeline()
    @JvmField var voteLocation: VoteStickerLocationBean? = null
}

/** One option of a vote sticker and how many voted for it. */
class VoteStickerOptionBean {
    @JvmField var optionId: String = ""
    @JvmField var optionDesc: String = ""
    @JvmField var count: Int = 0
}

/** Video positions (ms) between which a sticker shows; end 0 means it never shows. */
class VoteTimeline {
    @JvmField var begin: Long = 0
    @JvmField var end: Long = 0
}

/** Where a sticker sits in the frame it was placed in (root*), in that frame's pixels. */
class VoteStickerLocationBean {
    @JvmField var stickerWidth: Int = 0
    @JvmField var stickerTop: Int = 0
    @JvmField var rootWidth: Int = 0
    @JvmField var rootHeight: Int = 0
}

/** What the vote statistics dialog opens with: the option it selects first and the note's item. */
class VoteStickerDialogBean(
    @JvmField val voteInitSelectOption: Int,
    @JvmField val notePosition: Int
)
