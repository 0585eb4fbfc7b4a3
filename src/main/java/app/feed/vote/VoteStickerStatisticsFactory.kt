/*
 * Builds a statistics tracker for a fixed note, index, data helper and sticker. It ignores its
 * input and always uses option index 0 and an empty option name.
 */
package app.feed.vote

import com.xingin.entities.VoteStickerBean
import com.xingin.entities.notedetail.NoteFeed
import datahelper.DataHelper
import tracker.TrackBuilder
import v4.voteStatisticsTracker

class VoteStickerStatisticsFactory(
    private val note: NoteFeed,
    private val index: Int,
    private val dataHelper: DataHelper,
    private val vote: VoteStickerBean) : (Any?) -> TrackBuilder {

    override fun invoke(input: Any?): TrackBuilder {
        return voteStatisticsTracker(note, index, dataHelper,
            vote.voteId, vote.voteTimeline.begin.toFloat(), vote.voteTitle, 0, "")
    }
}
