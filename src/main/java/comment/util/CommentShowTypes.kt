package comment.util

import notedetail.NoteDetailPresenter

object CommentShowTypes {
    /** Whether a comment is shown in a way of its own (a show type other than normal). */
    @JvmStatic
    fun isSpecial(showType: String?): Boolean = NoteDetailPresenter.checkShowType(showType) != "normal"
}
