/*
 * Makes comment.data.CommentDataSource usable in noteinfo under the same short name.
 */
package noteinfo

typealias CommentDataSource = comment.data.CommentDataSource
