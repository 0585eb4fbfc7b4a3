package videotrack

import tracker.TrackerModel

// Event parts of the video vote sticker: its showing (a5, b5) and an option's selection (c5, d5, e5).

class a5 : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(TrackerModel.NormalizedAction.impression)
        event.setTargetType(TrackerModel.TargetType.vote_sticker)
    }

    companion object {
        @JvmField
        val b = a5()
    }
}

/** The sticker: its vote id, the video time it begins at, its title. */
class b5(private val voteId: String, private val begin: Float, private val title: String) : (TrackerModel.VoteStickerTarget.Builder) -> Unit {
    override fun invoke(target: TrackerModel.VoteStickerTarget.Builder) {
        target.setVoteId(voteId)
        target.setBeginTime(begin)
        target.setTitle(title)
    }
}

class c5 : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(TrackerModel.NormalizedAction.target_select_one)
        event.setTargetType(TrackerModel.TargetType.vote_sticker)
    }

    companion object {
        @JvmField
        val b = c5()
    }
}

typealias d5 = b5

/** The selected option: its position among the options (-1 when not found) and its name. */
class e5(private val optionPosition: Int, private val optionName: String) : (TrackerModel.Index.Builder) -> Unit {
    override fun invoke(index: TrackerModel.Index.Builder) {
        index.setObjectPosition(optionPosition)
        index.setObjectLabel(optionName)
    }
}
