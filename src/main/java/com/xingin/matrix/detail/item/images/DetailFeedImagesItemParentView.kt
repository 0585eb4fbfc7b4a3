package com.xingin.matrix.detail.item.images

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** The root of the note-detail feed's image-note item (layout matrix_detail_feed_images_item). */
class DetailFeedImagesItemParentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** What a tap on the item (outside its buttons) does. */
    fun setMOnClickListener(listener: View.OnClickListener) = setOnClickListener(listener)
}
