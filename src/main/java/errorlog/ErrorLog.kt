package errorlog

import applog.AppLog
import io.reactivex.functions.Consumer

/** Logs errors the app only records. */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    @JvmStatic
    fun log(error: Throwable) = AppLog.logException(TAG, error)

    @JvmStatic
    fun logError(error: Throwable) = AppLog.logException(TAG, error)
}

object ErrorLogConsumers {
    /** An error consumer that logs the error. */
    @JvmField
    val DEFAULT: Consumer<Throwable> = Consumer { ErrorLogger.log(it) }
}
