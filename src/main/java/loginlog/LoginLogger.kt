package loginlog

import logging.LogCategory
import logging.Logger

/** The login part's log, under the growth category with the tag LoginLog. */
object LoginLogger {
    private const val TAG = "LoginLog"

    @JvmStatic
    fun log(tag: String, msg: String) = Logger.log(LogCategory.GROWTH_LOG, "$TAG-$tag", msg)

    @JvmStatic
    fun logError(e: Throwable) = Logger.logThrowable(LogCategory.GROWTH_LOG, TAG, e)

    @JvmStatic
    fun e(e: Throwable) = logError(e)
}
