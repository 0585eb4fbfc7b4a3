/*
 * Shows the comment count on the button, and on load sets the count text to the bold default
 * typeface.
 */
package app.notedetail.comment

import android.graphics.Typeface
import android.widget.TextView
import com.xingin.matrix.notedetail.R
import com.xingin.matrix.notedetail.engagebar.cmt.CommentBtnView
import com.xingin.xhs.pay.lib.CountFormatter
import mvp.BasePresenter

class CommentBtnPresenter(view: CommentBtnView) : BasePresenter<CommentBtnView>(view) {

    fun setCommentCount(count: Long) {
        // For example, a count of 0 or -1 shows the matrix_video_feed_item_comment string, and a
        // count of 1234 shows whatever CountFormatter.formatCount makes of it.
        val text = if (count <= 0) view.context.resources.getText(R.string.matrix_video_feed_item_comment) else CountFormatter.formatCount(count)
        view.setEngageCommentCountText(text)
    }

    public override fun didLoad() {
        super.didLoad()
        val appBoldFont = Typeface.defaultFromStyle(Typeface.BOLD)
        view.findViewById<TextView>(R.id.noteCommentTV).typeface = appBoldFont
    }
}
