/*
 * Ignores its event and builds an impression TrackBuilder from the controller's note, its data
 * helper and the note source resolved from that helper.
 */
package detail.feed.images

import notetrack.NoteFeedTracker
import tracker.TrackBuilder
import tracksource.NoteSourceResolver

class ExposeTrackAction(private val presenter: ImagesFeedController) :
    (Any) -> TrackBuilder {

    override fun invoke(event: Any): TrackBuilder {
        return NoteFeedTracker.trackImpression(presenter.noteFeed, presenter.dataHelper, NoteSourceResolver.resolve(presenter.dataHelper))
    }
}
