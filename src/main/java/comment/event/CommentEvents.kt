package comment.event

import commentmodel.CommentInfo

typealias CommentClickEvent = commentevent.CommentImpression

/** The goods a comment links to. */
object CommentGoods {
    @JvmStatic
    fun getGoodsId(comment: CommentInfo): String = commenttrack.getGoodsId(comment)
}
