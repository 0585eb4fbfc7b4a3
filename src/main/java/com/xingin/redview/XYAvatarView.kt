package com.xingin.redview

import android.content.Context
import android.util.AttributeSet
import imageload.ImageCallerContext

/** An avatar shown from its image URL. */
open class XYAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AvatarView(context, attrs) {
    fun setAvatarImage(url: String?) = setImageURI(url, ImageCallerContext.DEFAULT)
}
