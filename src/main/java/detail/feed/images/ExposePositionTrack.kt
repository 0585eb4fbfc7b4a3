/*
 * Ignores its event and builds a position impression TrackBuilder for the controller's note. The
 * position is the controller position minus dataHelper.positionOffset(), so position 5 with offset
 * 2 gives 3.
 */
package detail.feed.images

import notetrack.NoteFeedTracker
import tracker.TrackBuilder
import tracksource.NoteSourceResolver

class ExposePositionTrack(private val presenter: ImagesFeedController) :
    (Any) -> TrackBuilder {

    override fun invoke(event: Any): TrackBuilder {
        return NoteFeedTracker.trackPositionImpression(
            presenter.noteFeed, presenter.dataHelper,
            presenter.position() - presenter.dataHelper.positionOffset(),
            NoteSourceResolver.resolve(presenter.dataHelper)
        )
    }
}
