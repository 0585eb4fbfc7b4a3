package commenttrack

import com.xingin.matrix.comment.model.entities.CommentInfo
import commenthelper.CommentTrackUtils
import request.LoadMoreRequest
import tracker.ClickTrackData
import tracker.TrackerBuilder
import tracker.TrackerModel.NormalizedAction
import tracker.TrackerModel.TargetType

/** The video comment panel's events, made of its parts (see CommentTrackUtils). */
object CommentTrackBuilder {
    /** A comment at position seen (or clicked); activated when the note's comments are interstitial. */
    @JvmStatic
    fun commentEvent(position: Int, activated: Boolean, clicked: Boolean, note: CommentTrackUtils.Target,
                     component: TrackerBuilder?, list: CommentTrackUtils.Target): ClickTrackData =
        ClickTrackData(true, 0, TrackerBuilder().also(note).also(list)
            .withIndex { setObjectPosition(position); setObjectLabel(activated.toString()) }
            .withEvent { setAction(if (clicked) NormalizedAction.click else NormalizedAction.impression) })

    /** A click on the note's comment component at position. */
    @JvmStatic
    fun componentEvent(position: Int, activated: Boolean, component: CommentTrackUtils.Target, list: CommentTrackUtils.Target): ClickTrackData =
        ClickTrackData(true, 0, TrackerBuilder().also(list).also(component)
            .withIndex { setObjectPosition(position) }.withEvent { setAction(NormalizedAction.click) })
}

object CommentTrackHelper {
    /** A tap on "more replies". */
    @JvmStatic
    fun trackLoadMore(info: CommentInfo, request: LoadMoreRequest) =
        TrackerBuilder().also(CommentTrackUtils.noteTarget(info)).withNoteCommentTarget { setCommentId(request.commentId) }
            .withIndex { setObjectPosition(request.primaryCommentPosition) }
            .withEvent { setAction(NormalizedAction.click); setTargetType(TargetType.comment) }.track()
}
