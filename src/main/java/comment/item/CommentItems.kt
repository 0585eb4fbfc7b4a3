/*
 * Names the top-level and reply row configs as comment items.
 */
package comment.item

typealias PrimaryCommentItem = comment.config.CommentConfig
typealias SecondaryCommentItem = comment.config.SubCommentConfig
