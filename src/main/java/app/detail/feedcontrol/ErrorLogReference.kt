package app.detail.feedcontrol

import app.textspan.LonglinkHelper

/**
 * Error handler that logs the throwable.
 */
internal class ErrorLogReference : (Throwable) -> Unit {
    /**
     * The error is only logged and never rethrown.
     */
    override fun invoke(error: Throwable) {
        LonglinkHelper.logMatrixException(error)
    }
}
