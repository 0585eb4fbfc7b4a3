package com.xingin.matrix.detail.item.video.playnext

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/** The continuous-play switch of a video note: its icon shows whether it is on. */
class VideoContinuousPlayView(context: Context) : AppCompatImageView(context)
