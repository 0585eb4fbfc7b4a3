/*
 * Exposes comment.data.CommentDataSource under the commentlist package.
 */
package commentlist

typealias CommentDataSource = comment.data.CommentDataSource
