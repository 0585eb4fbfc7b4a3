/*
 * Handles a click at an adapter position by reading the item at that position from
 * controller.adapter.n() and dispatching on its type. Primary and secondary comment items record
 * the position with indexHelper, compute indices with computeIndices, and pass a CommentClickEvent
 * to commentClickSubject. Components go to impressionTracker, and banner or card extra items go to
 * impressionSubject. A position at or past the list size returns early, and any other item does
 * nothing.
 */
package comment.actions

import android.view.View
import com.xingin.entities.comment.external.CommentComponent
import comment.event.CommentClickEvent
import comment.event.CommentGoods
import comment.extra.CommentExtraBannerItem
import comment.extra.CommentExtraCardItem
import comment.extra.CommentExtraItem
import comment.item.PrimaryCommentItem
import comment.item.SecondaryCommentItem
import comment.level.CommentLevel
import comment.util.CommentShowTypes

class ItemClickHandler(private val controller: CommentListPresenter) : Function2<Int, View, Unit> {
    override fun invoke(position: Int, view: View) {
        // A position equal to the size would index past the end, so it is rejected before the
        // lookup below.
        if (position >= controller.adapter.n().size) return

        when (val item = controller.adapter.n()[position]) {
            is PrimaryCommentItem -> {
                val commentInfo = item.comment
                val analysis = controller.indexHelper()
                val items = controller.adapter.n()
                val commentId = commentInfo.id ?: ""
                // The position is recorded on indexHelper before computeIndices is called on the
                // same helper instance.
                controller.indexHelper().recordPosition(position)
                // Primary comments pass an empty parent id. Only values.first is used in the event
                // below, and the second index slot is fixed at 0.
                val values = analysis.computeIndices(items, CommentLevel.COMMENT_PRIMARY, "", commentId)

                controller.commentClickSubject.a(
                    CommentClickEvent(
                        commentInfo.id,
                        commentInfo.targetComment != null,
                        position,
                        null,
                        commentInfo.trackId,
                        null,
                        commentInfo.showTags.contains("author_iron_fans"),
                        CommentShowTypes.isSpecial(commentInfo.showType),
                        CommentGoods.getGoodsId(commentInfo),
                        commentInfo.extraInfo?.unfriendScore ?: 0,
                        values.first,
                        0,
                        commentInfo.commentContentType ?: ""
                    )
                )
            }
            is SecondaryCommentItem -> {
                val commentInfo = item.comment
                val analysis = controller.indexHelper()
                val items = controller.adapter.n()
                val commentId = commentInfo.id ?: ""
                controller.indexHelper().recordPosition(position)
                // Secondary comments pass their parentCommentId, and both values.first and
                // values.second go into the event.
                val values = analysis.computeIndices(items, CommentLevel.COMMENT_SECONDARY, item.parentCommentId, commentId)

                controller.commentClickSubject.a(
                    CommentClickEvent(
                        commentInfo.id,
                        commentInfo.targetComment != null,
                        position,
                        commentInfo.targetComment?.id,
                        commentInfo.trackId,
                        item.parentCommentId,
                        commentInfo.showTags.contains("author_iron_fans"),
                        false,
                        CommentGoods.getGoodsId(commentInfo),
                        commentInfo.extraInfo?.unfriendScore ?: 0,
                        values.first,
                        values.second,
                        commentInfo.commentContentType ?: ""
                    )
                )
            }
            is CommentComponent -> controller.impressionTracker.a(Unit)
            is CommentExtraItem -> if (item is CommentExtraBannerItem || item is CommentExtraCardItem) controller.impressionSubject.a(Unit)
            else -> {}
        }
    }
}
