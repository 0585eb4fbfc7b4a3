/*
 * Gives the note detail's three comment click events shorter names in this package.
 */
package clickinfo

typealias CommentClickInfo = com.xingin.matrix.v2.notedetail.action.CommentClickEvent
typealias LikeClickInfo = com.xingin.matrix.v2.notedetail.action.CommentLikeClickEvent
typealias UserClickInfo = com.xingin.matrix.v2.notedetail.action.CommentUserClickEvent
