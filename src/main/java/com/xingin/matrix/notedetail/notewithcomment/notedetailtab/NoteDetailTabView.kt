package com.xingin.matrix.notedetail.notewithcomment.notedetailtab

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The own note's tab row (comments, likes and collects). */
class NoteDetailTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
