package com.xingin.matrix.detail.item.common.collect

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.xingin.matrix.detail.feed.R

/**
 * The collect button of a note-detail item: an icon and the collect count. Both are made here and
 * added by the button's controller, in the layout the page's style asks for.
 */
class DetailFeedCollectBtnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val collectIV = ImageView(context)

    val collectTextView = TextView(context).apply {
        setTextColor(context.getColor(R.color.reds_White))
        textSize = 13f
    }

    init {
        gravity = Gravity.CENTER
    }
}
