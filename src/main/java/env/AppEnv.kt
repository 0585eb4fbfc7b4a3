package env

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * The app's environment: its application context, for the app-wide services that have no context
 * of their own (key-value store, theme, device flags). Every page sets it up when it is created;
 * the first call also starts image loading.
 */
object AppEnv {
    @Volatile
    private var appContext: Context? = null

    /** Sets the app's context up (a later application replaces an earlier one, as under a test host). */
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
        Fresco.initialize(context)
    }

    @JvmStatic
    val context: Context
        get() = appContext ?: throw IllegalStateException("AppEnv.init was not called")
}
