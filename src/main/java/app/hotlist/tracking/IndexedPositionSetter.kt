/*
 * Fills an index builder with the position fixed at construction and the track id, which is read
 * from the note model on each invoke.
 */
package app.hotlist.tracking

import trackmodel.TrackerModel

class IndexedPositionSetter(private val position: Int, private val tracker: ResultNoteTracker) : (TrackerModel.Index.Builder) -> Unit {
    public override fun invoke(br: TrackerModel.Index.Builder) {
        br.setPosition(position)
        br.setTrackId(tracker.noteModel.trackId())
    }
}
