package com.xingin.matrix.explorefeed.feedback.noteDetail.v2.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The feedback panel's root view: its rows, function entries, share list and cancel button. */
class NoteDetailFeedbackV2View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
