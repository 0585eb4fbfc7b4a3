/*
 * Builds its children in code: a square icon and a count text, centred vertically. Their ids
 * noteCollectIV and noteCollectTV are the ones EngageBarView looks up to set the collect state and
 * count.
 */
package com.xingin.matrix.notedetail.engagebar.collect

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.xingin.matrix.notedetail.R

/** The engage bar's collect button: its icon and its count. */
class CollectBtnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        gravity = Gravity.CENTER_VERTICAL
        // Integer division sets the margin below: at density 1.5, size is 36 and the gap is 36 / 8
        // = 4 px.
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(ImageView(context).apply {
            id = R.id.noteCollectIV
            // Starts with the same uncollected icon that setEngageCollectView shows for false.
            setImageResource(R.drawable.matrix_followfeed_collect_black_v2)
        }, LayoutParams(size, size))
        addView(TextView(context).apply {
            id = R.id.noteCollectTV
            textSize = 13f
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = size / 8 })
    }
}
