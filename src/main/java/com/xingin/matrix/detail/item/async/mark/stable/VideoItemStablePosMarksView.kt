package com.xingin.matrix.detail.item.async.mark.stable

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The mark of a video note shown in a fixed place while the video plays through it. */
class VideoItemStablePosMarksView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
