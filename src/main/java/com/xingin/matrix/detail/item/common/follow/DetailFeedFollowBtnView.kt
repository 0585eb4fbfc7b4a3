package com.xingin.matrix.detail.item.common.follow

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Where a note-detail item's follow button sits, beside the author row. */
class DetailFeedFollowBtnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
