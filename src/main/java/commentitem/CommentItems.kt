/*
 * Names for comment list items; ParentCommentItem and CommentConfig name the same type.
 */
package commentitem

typealias ParentCommentItem = comment.config.CommentConfig
typealias CommentConfig = comment.config.CommentConfig
typealias SubCommentItem = comment.config.SubCommentConfig
