package com.xingin.xhs.pay.lib

import android.graphics.Color

/**
 * Sets the danmaku speed to level (0 slowest to 4 fastest): the engine's scroll factor, 1.8 at the
 * default level 2.
 */
fun ru4.d.setSpeed2(level: Int) {
    m(1.2f + 0.3f * level.coerceIn(0, 4))
}

/** Draws a promotional danmaku in its style: a colour ("#RRGGBB") for its text. */
object ActivityStyleApplier {
    @JvmStatic
    fun applyStyle(isActivity: Boolean, style: String, danmaku: qu4.b) {
        if (!isActivity || style.isEmpty()) return
        try {
            danmaku.g = Color.parseColor(style)
        } catch (e: IllegalArgumentException) {
            // A style that is no colour leaves the defaults.
        }
    }
}
