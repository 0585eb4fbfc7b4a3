package com.xingin.matrix.notedetail.imagecontent.search

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The related searches of an image note's body. */
class RelatedSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
