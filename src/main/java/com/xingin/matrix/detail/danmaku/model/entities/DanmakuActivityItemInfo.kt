package com.xingin.matrix.detail.danmaku.model.entities

import android.graphics.Bitmap

/** A promotional danmaku's side images: their urls, and the bitmaps once loaded. */
class DanmakuActivityItemInfo(val leftElement: String?, val rightElement: String?) {
    @JvmField var leftBitmap: Bitmap? = null
    @JvmField var rightBitmap: Bitmap? = null

    fun setLeftBitmap(bitmap: Bitmap) {
        leftBitmap = bitmap
    }

    fun setRightBitmap(bitmap: Bitmap) {
        rightBitmap = bitmap
    }
}
