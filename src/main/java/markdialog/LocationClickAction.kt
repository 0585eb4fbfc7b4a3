/*
 * Builds the click tracker for a location row. It reads the position, feed, source page, page ID
 * and tracker from the adapter and uses the item's poiId as track ID, with no destination POI. The
 * invoke argument is ignored.
 */
package markdialog

import app.mark.model.MarkDialogLocationEntity
import kotlin.jvm.internal.Lambda
import notedetail.track.NoteTrackerBuilder
import tracker.TrackBuilder

class LocationClickAction(val locationAdapter: LocationAdapter, val item: MarkDialogLocationEntity) :
    Lambda<TrackBuilder>(1), (Any?) -> TrackBuilder {

    override fun invoke(it: Any?): TrackBuilder {
        return NoteTrackerBuilder.instance.buildTracker(
            index = locationAdapter.noteFeed.position,
            srcFeed = locationAdapter.noteFeed, sourcePage = locationAdapter.sourcePage, pageID = locationAdapter.pageId,
            trackID = item.poiId, uiType = "location", operation = "click", destPoiId = null,
            refNoteTracker = locationAdapter.tracker
        )
    }
}
