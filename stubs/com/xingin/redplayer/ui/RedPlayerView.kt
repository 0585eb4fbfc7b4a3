// Stand-in for the video player SDK's player view: a plain view (nothing is drawn) that holds the
// player it shows.
package com.xingin.redplayer.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.xingin.redplayer.manager.RedVideoPlayer

open class RedPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var player: RedVideoPlayer? = RedVideoPlayer()
}
