package errors

import io.reactivex.functions.Consumer
import logging.Logger

/** The error handlers of the app's streams. */
object ErrorConsumers {
    /** Logs the error and goes on. */
    @JvmField
    val DEFAULT: Consumer<Throwable> = Consumer(Logger::logError)

    @JvmField
    val ERROR_CONSUMER: Consumer<Throwable> = DEFAULT
}
