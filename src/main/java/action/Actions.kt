// The comment rows' click events under the package name action.
package action

typealias CommentClickEvent = com.xingin.matrix.v2.notedetail.action.CommentClickEvent
typealias CommentLikeClickEvent = com.xingin.matrix.v2.notedetail.action.CommentLikeClickEvent
typealias CommentUserClickEvent = com.xingin.matrix.v2.notedetail.action.CommentUserClickEvent
typealias CommentImageClickEvent = com.xingin.matrix.v2.notedetail.action.CommentImageClickEvent
typealias GoToPostBtnClickEvent = com.xingin.matrix.v2.notedetail.action.GoToPostBtnClickEvent
