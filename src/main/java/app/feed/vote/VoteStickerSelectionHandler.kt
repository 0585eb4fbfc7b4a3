/*
 * Runs after the server accepts a vote. It reloads the controller's sticker list from related data
 * for the current note. If the returned sticker has a timeline with a nonzero end and a location,
 * it gets or creates that sticker's view and binds its vote list. The selection is then tracked
 * with the option's index and name.
 */
package app.feed.vote

import com.xingin.entities.VoteStickerBean
import sourcenote.SourceNoteProvider
import videotrack.c5
import videotrack.d5
import videotrack.e5
import videotrack.noteTracker
import voteaction.VoteStickerAction

class VoteStickerSelectionHandler(private val controller: VideoVoteStickerController,
                                  private val vote: VoteStickerBean,
                                  private val option: VoteStickerAction.Option) : (VoteStickerBean) -> Unit {
    override fun invoke(voteSelectionStatus: VoteStickerBean) {
        with(controller) {
            // Becomes null when related data has no widgets for the note; the progress handler
            // then shows nothing.
            voteStickers = relatedDataImpl.asyncWidgets(currentNote.id)?.voteStickers
            voteSelectionStatus
                    .takeIf { it.voteTimeline != null && it.voteTimeline!!.end != 0L && it.voteLocation != null }
                    ?.let { bean ->
                        val view = presenter.getOrCreateVoteView(currentNote, bean,
                                (dataHelper as SourceNoteProvider).sourceNoteId == currentNote.id,
                                itemIndexProvider(), dataHelper)
                        presenter.bindVoteList(view, currentNote, bean, itemIndexProvider(), dataHelper)
                    }
            val note = currentNote
            val position = itemIndexProvider()
            val helper = dataHelper
            val voteId = vote.voteId
            val begin = vote.voteTimeline.begin.toFloat()
            val voteTitle = vote.voteTitle
            // Same lookup as VoteStickerActionHandler: the first matching option's index,
            // otherwise indexOf(null).
            val optionPosition = vote.voteOptions
                    .indexOf(vote.voteOptions.filter { it.optionId == option.optionId }.getOrNull(0))
            val optionName = option.optionName
            val tracker = noteTracker(note, position, helper, false)
            tracker.withEvent(c5.b)
            tracker.withTarget(d5(voteId, begin, voteTitle))
            tracker.withIndex(e5(optionPosition, optionName))
            tracker.track()
        }
    }
}
