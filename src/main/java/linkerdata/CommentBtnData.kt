package linkerdata

import app.notedetail.comment.CommentBtnBuilder
import app.notedetail.comment.CommentBtnController
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.matrix.notedetail.engagebar.cmt.CommentBtnView

/** The comment button's linker. */
class CommentBtnData(view: CommentBtnView, controller: CommentBtnController, component: CommentBtnBuilder.CommentBtnComponent) :
    BaseComponent2<CommentBtnView, CommentBtnController, CommentBtnData, CommentBtnBuilder.CommentBtnComponent>(view, controller, component)
