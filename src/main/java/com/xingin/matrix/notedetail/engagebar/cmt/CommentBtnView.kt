/*
 * Builds its own children in code: a square icon and a count text, centred vertically. The ids it
 * gives them let setEngageCommentCountText and EngageBarView's lookup of noteCommentTV find the
 * text.
 */
package com.xingin.matrix.notedetail.engagebar.cmt

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.xingin.matrix.notedetail.R

/** The engage bar's comment button: its icon and the comment count. */
class CommentBtnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        gravity = Gravity.CENTER_VERTICAL
        // 24dp in pixels, truncated by toInt: at density 3.0 that is 72 px, and at 1.5 it is 36
        // px.
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(ImageView(context).apply {
            id = R.id.noteCommentIV
            setImageResource(R.drawable.matrix_note_comment_icon)
        }, LayoutParams(size, size))
        // The gap is an eighth of the icon size: 72 / 8 = 9 px at density 3.0.
        addView(TextView(context).apply {
            id = R.id.noteCommentTV
            textSize = 13f
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = size / 8 })
    }

    /**
     * Looks the text up by id on each call.
     */
    fun setEngageCommentCountText(text: CharSequence) {
        findViewById<TextView>(R.id.noteCommentTV).text = text
    }
}
