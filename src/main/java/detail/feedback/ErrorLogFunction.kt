package detail.feedback

import logging.Logger

/**
 * Hands any stream error to Logger.logError and does nothing else.
 */
class ErrorLogFunction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.logError(throwable)
    }
}
