package com.xingin.matrix.detail.item.video.content

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Where a note-detail item's text (title and body) sits, under the author row. */
class VideoNoteContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
