/*
 * Sends a tracking event for the server's answer to a collect or uncollect, on the note detail
 * page and with the data helper's source. The file also re-exports the config and collect-button
 * tracker types.
 */
package collect

import trackdata.TrackDataHelper
import tracker.TrackerBuilder
import tracker.TrackerModel

typealias NoteDetailConfig = detailconfig.NoteDetailConfig
typealias CollectBtnTracker = noteaction.CollectBtnTracker

/** The collect's answer from the server, on the page's source: collected, or uncollected. */
object CollectTracker {
    /**
     * Builds the event and sends it at once; nothing is returned for the caller to send.
     */
    @JvmStatic
    fun track(dataHelper: TrackDataHelper, collected: Boolean) = TrackerBuilder()
        .withPage { setPageInstance(TrackerModel.PageInstance.note_detail_r10); setSource(dataHelper.source) }
        .withEvent {
            // collected true gives fav_api and false gives unfav_api; the target type is a note
            // either way.
            setAction(if (collected) TrackerModel.NormalizedAction.fav_api else TrackerModel.NormalizedAction.unfav_api)
            setTargetType(TrackerModel.TargetType.note)
        }
        .track()
}
