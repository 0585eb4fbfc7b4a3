package com.xingin.matrix.detail.item.async.soundtrack

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The sound-track corner of a video note: the cover of the sound or music it uses. */
class DetailFeedSoundTrackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
