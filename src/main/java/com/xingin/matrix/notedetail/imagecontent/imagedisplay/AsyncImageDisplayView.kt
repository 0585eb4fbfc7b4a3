package com.xingin.matrix.notedetail.imagecontent.imagedisplay

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view a note's image shows in on a pad, beside the note's text column. */
class AsyncImageDisplayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
