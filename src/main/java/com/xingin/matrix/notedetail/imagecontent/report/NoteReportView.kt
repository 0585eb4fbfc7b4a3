package com.xingin.matrix.notedetail.imagecontent.report

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The report area of an image note's body. */
class NoteReportView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
