// The app's own size conversion under a shrunk name (not protobuf).
package com.google.protobuf

import android.content.res.Resources
import android.util.TypedValue

object a {
    /**
     * [value] in [unit] (a TypedValue unit: 1 dp, 2 sp) in pixels of the system display.
     * [metricsSource] names that display for the reader.
     */
    @JvmStatic
    fun a(metricsSource: String, unit: Int, value: Number): Float =
        TypedValue.applyDimension(unit, value.toFloat(), Resources.getSystem().displayMetrics)
}
