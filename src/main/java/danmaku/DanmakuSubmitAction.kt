/*
 * Builds the tracking point for a sent danmaku. Given the typed text, it returns a TrackPoint that
 * carries the text and note targets. The action id depends on whether the note is the source note.
 */
package danmaku

import danmakutrack.DanmakuContentTrack
import danmakutrack.SendDanmakuNoteTrack
import notetrack.NoteTrackHelper
import tracking.TrackPoint

class DanmakuSubmitAction(private val presenter: VideoDanmakuInputController) :
    (String) -> TrackPoint {

    override fun invoke(danmakuContent: String): TrackPoint {
        val note = presenter.note
        val position = presenter.positionProvider.invoke()
        val dataHelper = presenter.dataHelper
        // 当前笔记是否为来源笔记
        val actionId = if (dataHelper.sourceNoteId == note.id)
            7223
        else
            7224
        val trackBuilder = NoteTrackHelper.buildVideoNoteTracker(note, position, dataHelper, false)
        trackBuilder.withDanmakuTarget(DanmakuContentTrack(danmakuContent))
        trackBuilder.withNoteTarget(SendDanmakuNoteTrack(note, dataHelper))
        return TrackPoint(actionId, trackBuilder)
    }
}
