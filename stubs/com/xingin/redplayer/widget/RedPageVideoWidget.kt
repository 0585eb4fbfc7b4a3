// Stand-in for the video player SDK's full-page video widget: a player view (see RedPlayerView).
package com.xingin.redplayer.widget

import android.content.Context
import android.util.AttributeSet
import com.xingin.redplayer.ui.RedPlayerView

open class RedPageVideoWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RedPlayerView(context, attrs)
