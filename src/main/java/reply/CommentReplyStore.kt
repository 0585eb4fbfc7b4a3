/*
 * CommentReplyStore names comment.store.CommentReplyStore for code in the reply package.
 */
package reply

typealias CommentReplyStore = comment.store.CommentReplyStore
