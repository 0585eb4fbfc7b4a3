/*
 * Handles each comment impression. The position is first remapped by the repository. A
 * questionnaire card then sends a show event, and any other comment sends a comment impression,
 * plus a goods impression when it has a goods id.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import commentevent.CommentImpression
import impression.QuestionnaireTracker
import kotlin.jvm.internal.Lambda
import track.CommentImpressionTracker

/**
 * 评论项位置修正与埋点处理
 */
class CommentUpdateHandler(
    private val controller: VideoCommentListController
) : Lambda<Unit>(1), (CommentImpression) -> Unit {

    override fun invoke(impression: CommentImpression) {
        // The adjusted value is written back before tracking, so every tracker below sees the
        // remapped position.
        impression.commentPosition = this.controller.repository.adjustCommentPosition(impression.commentPosition)
        if (impression.isShowQuestionnaireCard) {
            val tracker = QuestionnaireTracker
            tracker.reset()
            tracker.trackShow(controller.trackDataHelper, this.controller.commentInfo.notePosition)
        } else {
            CommentImpressionTracker.trackCommentImpression(this.controller.commentInfo, impression)
            if (!impression.goodsId.isBlank()) {
                CommentImpressionTracker.trackGoodsImpression(this.controller.commentInfo, impression)
            }
        }
    }
}
