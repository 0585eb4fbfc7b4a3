/*
 * Names commentevent.CommentCountType, the choice between total and reply counts, as a style.
 */
package commentcount

typealias CommentCountStyle = commentevent.CommentCountType
