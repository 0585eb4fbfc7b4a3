package com.xingin.matrix.detail.item.video.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.xingin.redplayer.widget.RedPageVideoWidget

/** The player of a video note's item: it holds the video widget that plays the note's video. */
class VideoItemPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val videoViewV2 = RedPageVideoWidget(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
