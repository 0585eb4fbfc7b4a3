/*
 * Sends one impression for a danmaku shown on a video note each time the task runs. Each part of
 * the event is built from the danmaku, the note, its feed position and the track data helper.
 */
package impression

import com.xingin.entities.notedetail.NoteFeed
import danmakutrack.DanmakuTargetBuilder
import danmakutrack.ImpressionEventBuilder
import danmakutrack.IndexBuilder
import danmakutrack.NoteTargetBuilder
import danmakutrack.PageBuilder
import trackdata.TrackDataHelper
import tracker.TrackerBuilder

/** Tracks that danmaku was seen on note, the video note at feed position. */
class DanmakuImpressionTask(
    private val danmaku: qu4.b,
    private val dataHelper: TrackDataHelper,
    private val note: NoteFeed,
    private val position: Int
) : Runnable {
    override fun run() {
        // A new tracker is built on every run, so running the task twice sends two impressions.
        TrackerBuilder()
            .withDanmakuTarget(DanmakuTargetBuilder(danmaku))
            .withIndex(IndexBuilder(position, dataHelper, note))
            .withNoteTarget(NoteTargetBuilder(note, dataHelper))
            .withPage(PageBuilder(dataHelper))
            .withEvent(ImpressionEventBuilder(dataHelper, note))
            .track()
    }
}
