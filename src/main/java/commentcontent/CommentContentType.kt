/*
 * Re-exports commenttype.CommentContentType under this package for its callers.
 */
package commentcontent

typealias CommentContentType = commenttype.CommentContentType
