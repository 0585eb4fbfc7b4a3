/*
 * Lets this package use the comment.store reply store by name.
 */
package commentstore

typealias CommentReplyStore = comment.store.CommentReplyStore
