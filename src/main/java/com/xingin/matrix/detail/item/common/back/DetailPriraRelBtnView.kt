/*
 * A back-arrow image button that sets its own icon, accessibility label and even padding.
 */
package com.xingin.matrix.detail.item.common.back

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.xingin.matrix.detail.feed.R

/** The return button at the top of a note-detail item. */
class DetailPriraRelBtnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    init {
        setImageResource(R.drawable.matrix_back_icon)
        contentDescription = context.getString(R.string.matrix_back)
        // 12dp in pixels by screen density, e.g. 36px at density 3, widening the touch area around
        // the icon.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
}
