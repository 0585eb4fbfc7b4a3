package goods

/** Goods picked for a comment: the comment and the goods it now links to. */
class CommentGoodsData(@JvmField val commentId: String, @JvmField val goodsId: String)
