package noteaction

// The comment rows' events as the video comment panel names them: a comment's click is the comment
// it acts on (delete, select), a like click the like it asks for.
typealias CommentItem = com.xingin.matrix.v2.notedetail.action.CommentClickEvent
typealias CommentLikeInfo = com.xingin.matrix.v2.notedetail.action.CommentLikeClickEvent
typealias GoToPostBtnClickEvent = com.xingin.matrix.v2.notedetail.action.GoToPostBtnClickEvent

/** Asks the comment panel to put its keyboard away. */
class KeyboardHideEvent
