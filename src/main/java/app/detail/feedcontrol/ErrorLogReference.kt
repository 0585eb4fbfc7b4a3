package app.detail.feedcontrol

import logging.Logger

/**
 * Error handler that logs the throwable.
 */
internal class ErrorLogReference : (Throwable) -> Unit {
    /**
     * The error is only logged and never rethrown.
     */
    override fun invoke(error: Throwable) {
        Logger.logError(error)
    }
}
