package com.xingin.redview

import android.content.Context
import android.util.AttributeSet
import com.xingin.widgets.XYImageView
import imageloader.ImageOptions

/** A user's or a place's picture. */
open class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : XYImageView(context, attrs) {
    fun setAvatarImage(image: ImageOptions) = loadImage(image)

    fun loadAvatar(image: ImageOptions) = loadImage(image)
}
