/*
 * Returns a new TrackBuilder on each call, combining the note target with NotePageTrackAction and
 * NoteClickTrackAction; the controller hands it to ViewTracker.bindTrack for both halves.
 */
package app.inject.dialogpage

import tracker.TrackBuilder

object NoteTrackerFactory {

    // 构建共创笔记弹窗的点击埋点
    fun newNoteTracker(noteId: String): TrackBuilder {
        return TrackBuilder().apply {
            withNoteTarget(NoteIdTarget(noteId))
            withPage(NotePageTrackAction)
            withEvent(NoteClickTrackAction)
        }
    }
}
