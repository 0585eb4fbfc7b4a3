/*
 * Both action-type names here refer to the same comment sync type.
 */
package actiontype

typealias CommentActionType = commentsync.CommentSyncType
typealias NoteActionType = commentsync.CommentSyncType
