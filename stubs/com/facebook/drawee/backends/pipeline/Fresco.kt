// Stand-in for Fresco's image pipeline (com.facebook.fresco:fresco, not on the class path): gives
// the drawee views (SimpleDraweeView and its subclasses) a controller that loads local images,
// file paths and file:, asset:, res:, android.resource: and content: URIs. Other URLs (http) are
// not fetched: such a request fails and the view keeps its placeholder.
package com.facebook.drawee.backends.pipeline

import android.content.ContentResolver
import android.content.Context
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
            val drawable = decode(context, imageRequest)
            if (drawable != null) setResult(drawable) else setFailure(IOException("not a local image: $imageRequest"))
        }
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
