package color

import android.graphics.Color

object ColorParser {
    /** The colour a "#AARRGGBB" (or "#RRGGBB") string names, or fallback when it names none. */
    @JvmStatic
    fun parseColor(color: String?, fallback: Int): Int =
        if (color.isNullOrEmpty()) fallback
        else try { Color.parseColor(color) } catch (e: IllegalArgumentException) { fallback }

    /** As parseColor. */
    @JvmStatic
    fun parse(color: String?, fallback: Int): Int = parseColor(color, fallback)
}
