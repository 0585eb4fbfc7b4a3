/*
 * Turns a vote event into a tracking builder for one vote sticker bean. A VoteEvent.Voted supplies
 * the chosen option; any other input falls back to an empty VoteData.
 */
package app.feed.vote

import com.xingin.entities.VoteStickerBean
import track.TrackBuilder
import voteevent.VoteEvent
import votetrack.VoteTracks

class VoteStickerMapper(private val controller: VideoVoteStickerController, private val bean: VoteStickerBean) : (Any?) -> TrackBuilder {
    override fun invoke(any: Any?): TrackBuilder {
        val option = (any as? VoteEvent.Voted)?.data ?: VoteEvent.VoteData()
        return VoteTracks.voteTrack(
            controller.currentNote,
            controller.itemIndexProvider().toInt(),
            controller.dataHelper,
            bean.voteId,
            bean.voteTimeline.begin,
            bean.voteTitle,
            bean.voteOptions.indexOf(bean.voteOptions.filter { it.optionId == option.optionId }.getOrNull(0)),
            option.support
        )
    }
}
