package detail.feedback

import app.textspan.LonglinkHelper

/**
 * Hands any stream error to LonglinkHelper.logMatrixThrowable and does nothing else.
 */
class ErrorLogFunction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        LonglinkHelper.logMatrixThrowable(throwable)
    }
}
