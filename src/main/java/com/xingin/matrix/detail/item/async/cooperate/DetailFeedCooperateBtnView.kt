package com.xingin.matrix.detail.item.async.cooperate

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The co-creation entry of a video note: the brand it was made with. */
class DetailFeedCooperateBtnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
