/*
 * Loads an avatar through XYImageView.loadImage, first setting the view's corner rounding from the
 * options' shape when they are an AvatarImage; any other options keep whatever rounding the view
 * already has.
 */
package com.xingin.redview

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.generic.RoundingParams
import com.xingin.widgets.XYImageView
import image.AvatarImage
import image.AvatarShape
import imageloader.ImageOptions

/** A user's or a place's picture. */
open class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : XYImageView(context, attrs) {
    fun setAvatarImage(image: ImageOptions) {
        // A circle or rounded-rect shape replaces the previous rounding; any other shape leaves it
        // unchanged.
        if (image is AvatarImage && image.shape == AvatarShape.CIRCLE) hierarchy.roundingParams = RoundingParams.asCircle()
        if (image is AvatarImage && image.shape == AvatarShape.ROUNDED_RECT) {
            hierarchy.roundingParams = RoundingParams.fromCornersRadius(image.cornerRadius.toFloat())
        }
        loadImage(image)
    }

    fun loadAvatar(image: ImageOptions) = setAvatarImage(image)
}
