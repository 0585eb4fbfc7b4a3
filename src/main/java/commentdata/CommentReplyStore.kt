/*
 * Lets commentdata code refer to comment.store.CommentReplyStore without importing it.
 */
package commentdata

typealias CommentReplyStore = comment.store.CommentReplyStore
