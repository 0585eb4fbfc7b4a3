package com.xingin.matrix.notedetail.imagecontent.imageinfo

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import touch.TouchListener

/** An image note's body (its sections lie in imageInfoLayout); mOnClickListener hears its touches first. */
class AsyncImageInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var mOnClickListener: TouchListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        mOnClickListener?.dispatchTouch(ev)
        return super.dispatchTouchEvent(ev)
    }
}
