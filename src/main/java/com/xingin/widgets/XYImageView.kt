package com.xingin.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import imageload.ImageCallerContext
import imageloader.ImageOptions

/** A view that shows the image at a URL, and keeps the URL it was last given. */
open class XYImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    SimpleDraweeView(withImageLoading(context), attrs, defStyle) {

    var imageUrl: String? = null
        private set

    init {
        // Shown by the view's own visibility, also where the host does not report the window's.
        setLegacyVisibilityHandlingEnabled(true)
    }

    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        imageUrl = uri?.toString()
        super.setImageURI(uri, callerContext)
    }

    /** Shows the image at url in place of the one shown so far, telling listener of the load. */
    fun loadImage(url: String, callerContext: Any?, listener: ControllerListener<Any?>) {
        imageUrl = url
        val builder = controllerBuilder.reset()
        builder.setControllerListener(listener)
        controller = builder.setCallerContext(callerContext).setUri(Uri.parse(url)).setOldController(controller).build()
    }

    fun loadImage(options: ImageOptions) {
        if (options.placeHolder != 0) hierarchy.setPlaceholderImage(options.placeHolder)
        setImageURI(options.url, ImageCallerContext.DEFAULT)
    }

    fun setImageInfo(options: ImageOptions) = loadImage(options)

    private companion object {
        fun withImageLoading(context: Context): Context = context.also { Fresco.initialize(it) }
    }
}
