package commenthelper

import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.comment.model.entities.CommentInfo
import tracker.ClickTrackData
import tracker.TrackerBuilder
import tracker.TrackerModel
import tracker.TrackerModel.NormalizedAction
import tracker.TrackerModel.TargetType
import tracker.noteTypeOf

/**
 * The parts of the video comment panel's events: the note and the page it was opened from, the
 * note's comment component, the comment list; and the panel's own impression and click.
 */
object CommentTrackUtils {
    /** An event part: what it adds to a tracker. */
    fun interface Target : (TrackerBuilder) -> Unit

    @JvmStatic
    fun noteTarget(info: CommentInfo) = Target {
        it.withNoteTarget { setNoteId(info.noteId); setNoteType(noteTypeOf(info.noteType)) }
            .withPage { setPageInstance(TrackerModel.PageInstance.note_comment_page); setSource(info.noteSource) }
    }

    @JvmStatic
    fun componentTarget(info: CommentInfo) = Target {
        it.withIndex { setObjectLabel(info.commentComponent?.commentComponentType?.toString() ?: "") }
    }

    /** The comment list of note; onComponent when the event is on its comment component. */
    @JvmStatic
    fun commentTarget(info: CommentInfo, inPanel: Boolean, onComponent: Boolean, note: NoteFeed) = Target {
        it.withIndex { setObjectId(note.id) }
            .withEvent { setTargetType(if (onComponent) TargetType.comment_entry else TargetType.comment) }
    }

    /** The impression of the note's comment component, null when the note has none. */
    @JvmStatic
    fun componentTracker(info: CommentInfo): TrackerBuilder? = info.commentComponent?.let {
        TrackerBuilder().also(noteTarget(info)).also(componentTarget(info))
            .withEvent { setAction(NormalizedAction.impression); setTargetType(TargetType.comment_entry) }
    }

    @JvmStatic
    fun impressionTracker(info: CommentInfo): ClickTrackData =
        ClickTrackData(true, 0, TrackerBuilder().also(noteTarget(info)).withEvent { setAction(NormalizedAction.pageview) })

    @JvmStatic
    fun clickTracker(position: Int, info: CommentInfo): ClickTrackData =
        ClickTrackData(true, 0, TrackerBuilder().also(noteTarget(info)).withIndex { setObjectPosition(position) }
            .withEvent { setAction(NormalizedAction.click); setTargetType(TargetType.comment) })
}
