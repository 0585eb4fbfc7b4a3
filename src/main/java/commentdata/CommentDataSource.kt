/*
 * Lets commentdata code use comment.data.CommentDataSource by a local name.
 */
package commentdata

typealias CommentDataSource = comment.data.CommentDataSource
