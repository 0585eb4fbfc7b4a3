package com.xingin.redview.extension

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import env.AppEnv
import gp4.s_2
import imageload.ImageCallerContext
import io.reactivex.Observable
import java.io.IOException

/** Shows the image at url in this view. */
fun SimpleDraweeView.loadImage(url: String?) = setImageURI(url, ImageCallerContext.DEFAULT)

/** The bitmap of the image at url, loaded when subscribed; an error when it cannot be loaded. */
fun fetchBitmap(url: String): s_2<Bitmap> = s_2.from(Observable.fromCallable {
    (Fresco.decode(AppEnv.context, Uri.parse(url)) as? BitmapDrawable)?.bitmap ?: throw IOException("cannot load $url")
})
