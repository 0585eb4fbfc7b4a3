package app.nearby

import io.reactivex.plugins.RxJavaPlugins
import loginlog.LoginLogger

/** Installs the app's handler of stream errors no subscriber took: each is logged instead of crashing the app. */
internal object OnBoardingBackgroundTask : Runnable {
    override fun run() {
        RxJavaPlugins.setErrorHandler { LoginLogger.logError(it) }
    }
}
