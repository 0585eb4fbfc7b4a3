package voteevent

/** What happened to a vote sticker. */
sealed class VoteEvent {
    /** The user voted: data says for which option. */
    class Voted(@JvmField val data: VoteData) : VoteEvent()

    /** The option voted for (optionId) and its text (support). */
    class VoteData(@JvmField val optionId: String = "", @JvmField val support: String = "")
}
