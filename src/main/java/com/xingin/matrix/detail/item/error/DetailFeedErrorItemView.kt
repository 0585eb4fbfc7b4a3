package com.xingin.matrix.detail.item.error

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The root of the note-detail feed's error-page item (layout matrix_detail_feed_error_page). */
class DetailFeedErrorItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
