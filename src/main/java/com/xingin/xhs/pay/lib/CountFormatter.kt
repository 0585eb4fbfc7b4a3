package com.xingin.xhs.pay.lib

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Counts as the engage bar shows them: below 10 000 the number itself, then in units of 万
 * (10 000) and 亿 (100 000 000) with at most one decimal, e.g. 12 345 gives "1.2万".
 */
object CountFormatter {
    private const val WAN = 10_000L
    private const val YI = 100_000_000L

    fun format(count: Long): String = when {
        count < WAN -> count.toString()
        count < YI -> scaled(count, WAN) + "万"
        else -> scaled(count, YI) + "亿"
    }

    /** The formatted count, or zeroText when the count is 0 or less. */
    fun format(count: Long, zeroText: String): String = if (count <= 0) zeroText else format(count)

    fun formatCount(count: Long): String = format(count)

    fun formatWithOutSpace(count: Long): String = format(count).replace(" ", "")

    private fun scaled(count: Long, unit: Long): String =
        DecimalFormat("0.#").apply { roundingMode = RoundingMode.DOWN }.format(count.toDouble() / unit)
}
