package com.xingin.matrix.notedetail.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The content of the note's comment sheet; the comment page goes in it. */
class NoteDetailCommentListDialogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)
