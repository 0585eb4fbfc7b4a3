package voteaction

/** A click on a vote sticker: what it asks for (to vote, or to see the statistics) and on which option. */
object VoteStickerAction {
    enum class Type { ENTER_VOTE, VIEW_VOTE_STATISTICS }

    /** The click on the option at index (option null when the click names none). */
    open class Event(@JvmField val index: Int, @JvmField val option: Option?, @JvmField val type: Type)

    /** An option of the sticker voteId. */
    class Option(@JvmField val optionId: String = "", @JvmField val optionName: String = "", @JvmField val voteId: String = "")
}
