/*
 * Re-exports comment.data.CommentDataSource under the same simple name in package datasource.
 */
package datasource

typealias CommentDataSource = comment.data.CommentDataSource
