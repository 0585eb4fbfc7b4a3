package detail.feedback

import app.textspan.LonglinkHelper

/**
 * Hands any stream error to LonglinkHelper.logError and does nothing else.
 */
class ErrorLogFunction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        LonglinkHelper.logError(throwable)
    }
}
