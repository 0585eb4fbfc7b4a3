// Stand-in for Fresco's image pipeline (com.facebook.fresco:fresco, not on the class path): gives
// the drawee views (SimpleDraweeView and its subclasses) a controller that loads local images,
// file paths and file:, asset:, res:, android.resource: and content: URIs. Other URLs (http) are
// not fetched: such a request fails and the view keeps its placeholder. An animated GIF (asset or
// file) loads as an animated drawable over its frames' delays, each frame drawing its first image.
package com.facebook.drawee.backends.pipeline

import android.content.ContentResolver
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.ContextCompat
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.internal.Supplier
import com.facebook.datasource.DataSource
import com.facebook.datasource.SimpleDataSource
import com.facebook.drawee.components.DeferredReleaser
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationInformation
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import java.io.File
import java.io.IOException

object Fresco {
    @Volatile
    private var initialized = false

    /** Lets the drawee views load images; the first call counts. */
    @JvmStatic
    fun initialize(context: Context) {
        if (initialized) return
        initialized = true
        val appContext = context.applicationContext ?: context
        SimpleDraweeView.initialize(Supplier { LocalControllerBuilder(appContext) })
    }

    /** The image at uri, or null when it is not local or cannot be read. */
    @JvmStatic
    fun decode(context: Context, uri: Uri): Drawable? = try {
        when (uri.scheme) {
            null, ContentResolver.SCHEME_FILE -> uri.path?.let { Drawable.createFromPath(it) }
            "asset" -> context.assets.open(uri.path.orEmpty().removePrefix("/")).use { Drawable.createFromStream(it, null) }
            "res", ContentResolver.SCHEME_ANDROID_RESOURCE ->
                uri.lastPathSegment?.toIntOrNull()?.let { ContextCompat.getDrawable(context, it) }
            ContentResolver.SCHEME_CONTENT ->
                context.contentResolver.openInputStream(uri)?.use { Drawable.createFromStream(it, null) }
            else -> null
        }
    } catch (e: Exception) {
        null
    }

    private class LocalControllerBuilder(context: Context) :
        AbstractDraweeControllerBuilder<LocalControllerBuilder, Uri, Drawable, Any>(context, emptySet(), emptySet()) {

        override fun setUri(uri: Uri?): LocalControllerBuilder = setImageRequest(uri)

        override fun setUri(uriString: String?): LocalControllerBuilder = setUri(uriString?.let { Uri.parse(it) })

        override fun obtainController(): AbstractDraweeController<*, *> {
            val id = generateUniqueControllerId()
            return LocalController(id, callerContext).also { it.source = obtainDataSourceSupplier(it, id) }
        }

        override fun getDataSourceForRequest(
            controller: DraweeController, controllerId: String, imageRequest: Uri, callerContext: Any?, cacheLevel: CacheLevel
        ): DataSource<Drawable> = SimpleDataSource.create<Drawable>().apply {
            val drawable = decode(context, imageRequest)?.let { still ->
                gifDelays(context, imageRequest).takeIf { it.size > 1 }?.let { AnimatedDrawable2(StillFrames(still, it)) } ?: still
            }
            if (drawable != null) setResult(drawable) else setFailure(IOException("not a local image: $imageRequest"))
        }
    }

    /** The delay (ms) of each frame of the GIF at uri (asset or file); none when it is no GIF. */
    private fun gifDelays(context: Context, uri: Uri): List<Int> = try {
        if (!uri.path.orEmpty().endsWith(".gif", ignoreCase = true)) emptyList() else when (uri.scheme) {
            "asset" -> context.assets.open(uri.path.orEmpty().removePrefix("/")).use { gifDelays(it.readBytes()) }
            null, ContentResolver.SCHEME_FILE -> gifDelays(File(uri.path.orEmpty()).readBytes())
            else -> emptyList()
        }
    } catch (e: IOException) {
        emptyList()
    }

    /** Walks the GIF's blocks: each image descriptor is a frame, with the delay its graphic control block gave. */
    private fun gifDelays(bytes: ByteArray): List<Int> {
        fun u(i: Int) = if (i < bytes.size) bytes[i].toInt() and 0xff else 0
        fun colorTable(packed: Int) = if (packed and 0x80 != 0) 3 shl ((packed and 7) + 1) else 0
        fun skipSubBlocks(start: Int): Int = generateSequence(start) { it + u(it) + 1 }.first { u(it) == 0 } + 1
        if (bytes.size < 13 || String(bytes, 0, 3, Charsets.US_ASCII) != "GIF") return emptyList()
        val delays = ArrayList<Int>()
        var delay = 100
        var i = 13 + colorTable(u(10))
        while (i < bytes.size) when (u(i)) {
            0x21 -> { if (u(i + 1) == 0xF9) delay = ((u(i + 4) or (u(i + 5) shl 8)) * 10).takeIf { it > 0 } ?: 100; i = skipSubBlocks(i + 2) }
            0x2C -> { delays.add(delay); i = skipSubBlocks(i + 11 + colorTable(u(i + 9))) }
            else -> break
        }
        return delays
    }

    /** An animation whose every frame draws the still image, for its frame's delay, looping. */
    private class StillFrames(private val still: Drawable, private val delays: List<Int>) : AnimationBackend {
        override fun getFrameCount() = delays.size
        override fun getFrameDurationMs(frameNumber: Int) = delays[frameNumber]
        override fun getLoopCount() = AnimationInformation.LOOP_COUNT_INFINITE
        override fun drawFrame(parent: Drawable, canvas: Canvas, frameNumber: Int): Boolean = true.also { still.draw(canvas) }
        override fun setAlpha(alpha: Int) { still.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { still.colorFilter = colorFilter }
        override fun setBounds(bounds: Rect) { still.bounds = bounds }
        override fun getIntrinsicWidth() = still.intrinsicWidth
        override fun getIntrinsicHeight() = still.intrinsicHeight
        override fun getSizeInBytes() = 0
        override fun clear() {}
    }

    private class LocalController(id: String, callerContext: Any?) : AbstractDraweeController<Drawable, Any>(
        DeferredReleaser.getInstance(), UiThreadImmediateExecutorService.getInstance(), id, callerContext
    ) {
        lateinit var source: Supplier<DataSource<Drawable>>

        override fun getDataSource(): DataSource<Drawable> = source.get()
        override fun createDrawable(image: Drawable): Drawable = image
        override fun getImageInfo(image: Drawable): Any? = null
        override fun releaseImage(image: Drawable?) {}
        override fun releaseDrawable(drawable: Drawable?) {}
        override fun isSameImageRequest(other: DraweeController?): Boolean = other === this
        override fun obtainExtrasFromImage(info: Any?): Map<String, Any>? = null
    }
}
