/*
 * CommentTag means CommentRichText and CommentResponse means CommentSendResult; both configs are
 * re-exported.
 */
package commentmodel

typealias CommentConfig = comment.config.CommentConfig
typealias SubCommentConfig = comment.config.SubCommentConfig
typealias CommentTag = CommentRichText
typealias CommentResponse = CommentSendResult
