/*
 * Three names, all for comment.store.CommentReplyStore, so callers may use any of them.
 */
package commentrepo

typealias CommentReplyStore = comment.store.CommentReplyStore
typealias CommentRepository = comment.store.CommentReplyStore
typealias CommentListRepository = comment.store.CommentReplyStore
