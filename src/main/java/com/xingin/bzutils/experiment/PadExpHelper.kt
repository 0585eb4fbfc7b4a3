package com.xingin.bzutils.experiment

object PadExpHelper {
    /** Rounds a pixel size to the nearest whole pixel. */
    fun roundToInt(value: Float): Int = Math.round(value)
}
