package app.detail.feedcontrol

import logging.Logger

/**
 * Error sink for subscriptions. It only logs, so the error is never rethrown.
 */
object ErrorLogHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.logError(error)
    }
}
