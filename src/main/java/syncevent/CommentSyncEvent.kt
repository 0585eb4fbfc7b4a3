/*
 * Lets this package name the comment sync event without its full path.
 */
package syncevent

typealias CommentSyncEvent = com.xingin.matrix.comment.event.CommentSyncEvent
