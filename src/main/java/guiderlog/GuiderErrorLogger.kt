package guiderlog

import io.reactivex.functions.Consumer
import logging.Logger

/** Logs an error of the note guide's load. */
object GuiderErrorLogger {
    @JvmField
    val onError: Consumer<Throwable> = Consumer(Logger::logError)
}
