package com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.xingin.matrix.notedetail.R
import com.xingin.widgets.XYImageView

/** A photo page of an image note's gallery: the photo (R.id.photoImageView) and what floats over it. */
class AsyncBelvaVanItemControllerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val photo: XYImageView get() = findViewById(R.id.photoImageView)

    /** Loads the photo shown again. */
    fun refreshImage() {
        photo.imageUrl?.let { photo.setImageURI(it) }
    }

    /** Puts the photo back unzoomed and unmoved. */
    fun resetImage() {
        photo.scaleX = 1f
        photo.scaleY = 1f
        photo.translationX = 0f
        photo.translationY = 0f
    }
}
