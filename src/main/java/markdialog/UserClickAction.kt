/*
 * Builds the click tracker for a user row from the adapter's feed, position and tracker, using
 * feedType as source page and sourceId as page ID, with the user ID as both track ID and
 * destPoiId.
 */
package markdialog

import app.mark.model.MarkDialogItemUserEntity
import kotlin.jvm.internal.Lambda
import notedetail.track.NoteTrackerBuilder
import tracker.TrackBuilder

class UserClickAction(val userAdapter: FollowUserAdapter, val user: MarkDialogItemUserEntity) :
    Lambda<TrackBuilder>(1), (Any?) -> TrackBuilder {

    override fun invoke(it: Any?): TrackBuilder {
        return NoteTrackerBuilder.instance.buildTracker(
            index = userAdapter.noteFeed.position,
            srcFeed = userAdapter.noteFeed, sourcePage = userAdapter.feedType, pageID = userAdapter.sourceId,
            trackID = user.userId, uiType = "user", operation = "click", destPoiId = user.userId,
            refNoteTracker = userAdapter.tracker
        )
    }
}
