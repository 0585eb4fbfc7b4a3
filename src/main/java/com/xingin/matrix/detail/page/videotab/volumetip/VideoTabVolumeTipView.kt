package com.xingin.matrix.detail.page.videotab.volumetip

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The volume tip of the video tab: an icon (or its animation) beside the tip's text. */
class VideoTabVolumeTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
