package scope

import android.app.Application
import com.xingin.utils.XYUtilsCenter

class ImageInfoScope {
    class ImageInfoScopeBuilder {
        /** Whether this runs in the app's main process. */
        fun isMainProcess(): Boolean = XYUtilsCenter.getApp().let { Application.getProcessName() == it.packageName }

        companion object {
            @JvmField
            val current = ImageInfoScopeBuilder()
        }
    }
}
