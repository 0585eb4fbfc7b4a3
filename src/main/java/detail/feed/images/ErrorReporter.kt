package detail.feed.images

import app.textspan.LonglinkHelper

/**
 * Forwards every throwable to LonglinkHelper.logMatrixException and never rethrows.
 */
class ErrorReporter : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        LonglinkHelper.logMatrixException(throwable)
    }
}
