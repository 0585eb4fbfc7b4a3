package nf2

import logging.LogCategory
import logging.Logger

/** The app's reporter of errors its streams met (shrunk name): a is the one instance, b reports. */
class c {
    fun b(e: Throwable) = Logger.logThrowable(LogCategory.COMMON_LOG, "StreamError", e)

    companion object {
        @JvmField
        val a = c()
    }
}
