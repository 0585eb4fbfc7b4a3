/*
 * Routes reply feed actions to the page controller. A reply click opens the reply input with the
 * comment and its position. A count update refreshes the header title, and an attach request adds
 * the lazily built reply feed linker as a child, at most once. A null action does nothing.
 */
package comment.replylist

import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController

import commentcount.CommentCountStyle
import replyfeed.ReplyFeedAction

class ReplyActionHandler(private val controller: CommentReplyListPageController) : Function1<ReplyFeedAction?, Unit> {
    override fun invoke(action: ReplyFeedAction?) {
        when(action) {
            is ReplyFeedAction.ReplyClick -> {
                controller.showReplyInput(action.comment, action.position)
            }
            is ReplyFeedAction.CountUpdate -> {
                // Only the secondary-below-primary count style updates the header; other styles
                // are ignored.
                if (action.style == CommentCountStyle.COMMENT_COUNT_SECONDARY_BELOW_PRIMARY) {
                    (controller.getPresenter()).bindLoadMoreTitle(action.count)
                }
            }
            is ReplyFeedAction.AttachFeed -> {
                // Without a linker the action is dropped. The contains check keeps the feed from
                // being attached twice.
                val linker = (controller.getLinker()) ?: return
                if (!linker.children.contains(linker.replyPageLazy.value)) {
                    linker.attachChild(linker.replyPageLazy.value)
                }
            }
        }

    }
}
