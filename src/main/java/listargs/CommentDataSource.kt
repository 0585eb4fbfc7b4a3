/*
 * Lets listargs code refer to comment.data.CommentDataSource under the same name.
 */
package listargs

typealias CommentDataSource = comment.data.CommentDataSource
