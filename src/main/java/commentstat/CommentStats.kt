package commentstat

import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.comment.model.entities.CommentInfo
import commenthelper.CommentTrackUtils
import tracker.TrackerBuilder
import tracker.TrackerModel.NormalizedAction

/** A comment page opened from the video comment panel. */
object CommentOpenTracker {
    @JvmStatic
    fun track(info: CommentInfo) =
        TrackerBuilder().also(CommentTrackUtils.noteTarget(info)).withEvent { setAction(NormalizedAction.click) }.track()
}

/** The note of a comment panel moved in its feed. */
object NotePositionTracker {
    @JvmStatic
    fun track(note: NoteFeed, position: Int) =
        TrackerBuilder().withNoteTarget { setNoteId(note.id) }.withIndex { setObjectPosition(position) }
            .withEvent { setAction(NormalizedAction.impression) }.track()
}
