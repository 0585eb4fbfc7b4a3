/*
 * Unpacks a clicked sticker and event, and runs a VoteStickerActionHandler for the event's type
 * through checkThenRun. This happens only when the controller can supply an activity.
 */
package app.feed.vote

import com.xingin.entities.VoteStickerBean
import guard.checkThenRun
import voteaction.VoteStickerAction

class VoteStickerClickAction(
    private val controller: VideoVoteStickerController,
    private val voteAndOption: Pair<VoteStickerBean, VoteStickerAction.Event>) : () -> Unit {

    override fun invoke() {
        with(controller) {
            val pair = voteAndOption
            val vote = pair.first
            val selectedOption = pair.second
            val selectedIndex = selectedOption.index
            // A missing option becomes an empty Option, so the handler always gets a non-null one.
            val previousSelected = selectedOption.option ?: VoteStickerAction.Option()
            val action = voteAndOption.second.type
            contextWrapper.xhsActivity()?.let {
                checkThenRun(it, 0, VoteStickerActionHandler(action, controller, vote, previousSelected, selectedIndex, it), rc.a.b)
            }
        }
    }
}
