package com.xingin.matrix.detail.item.common.follow

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.xingin.matrix.detail.feed.R

/** A note-detail item's follow button, beside the author row: "Follow", or "Following", once a follow state is set. */
class DetailFeedFollowBtnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val followTextView = TextView(context).apply {
        textSize = 13f
        gravity = Gravity.CENTER
        setTextColor(context.getColor(R.color.reds_White))
    }

    init {
        addView(followTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows whether the viewer follows the author. */
    fun setFollowed(followed: Boolean) {
        isSelected = followed
        followTextView.setText(if (followed) R.string.entities_has_follow else R.string.entities_follow_it)
    }
}
