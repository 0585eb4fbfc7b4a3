package backpress

import android.app.Activity

/**
 * What a note page's back does instead of closing the page, when the app installed something (a
 * page of its own to go back to, say): shouldIntercept tells whether one is installed.
 */
object BackPressInterceptor {
    private var interceptor: ((Activity) -> Unit)? = null

    @JvmStatic
    fun install(interceptor: ((Activity) -> Unit)?) {
        this.interceptor = interceptor
    }

    @JvmStatic
    fun shouldIntercept(): Boolean = interceptor != null

    @JvmStatic
    fun intercept(activity: Activity) {
        interceptor?.invoke(activity)
    }

    // The same, as the top bar names them.
    @JvmStatic
    fun isEnabled(): Boolean = shouldIntercept()

    @JvmStatic
    fun onBack(activity: Activity) = intercept(activity)
}
