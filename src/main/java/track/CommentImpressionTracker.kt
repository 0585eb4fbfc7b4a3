/*
 * Builds comment and goods impression events from one shared builder. It fills in the note target
 * from the comment info, the comment id, the list position and track id, and an impression action
 * on the given target type.
 */
package track

import com.xingin.matrix.comment.model.entities.CommentInfo
import commentevent.CommentImpression
import commenthelper.CommentTrackUtils
import tracker.TrackerBuilder
import tracker.TrackerModel.NormalizedAction
import tracker.TrackerModel.TargetType

/** The impressions of comments, and of the goods they link to, in the video comment panel. */
object CommentImpressionTracker {
    private fun event(info: CommentInfo, impression: CommentImpression, target: TargetType) =
        TrackerBuilder().also(CommentTrackUtils.noteTarget(info)).withNoteCommentTarget { setCommentId(impression.commentId) }
            .withIndex { setObjectPosition(impression.commentPosition); setTrackId(impression.trackId) }
            .withEvent { setAction(NormalizedAction.impression); setTargetType(target) }

    @JvmStatic
    fun trackCommentImpression(info: CommentInfo, impression: CommentImpression) = event(info, impression, TargetType.comment).track()

    /**
     * Adds the goods id to the same index part before sending, so goods events carry both comment
     * and goods data.
     */
    @JvmStatic
    fun trackGoodsImpression(info: CommentInfo, impression: CommentImpression) =
        event(info, impression, TargetType.mall_goods).withIndex { setObjectId(impression.goodsId) }.track()
}
