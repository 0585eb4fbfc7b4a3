package detail.feed.images

import app.textspan.LonglinkHelper

/**
 * Forwards every throwable to LonglinkHelper.logMatrixThrowable and never rethrows.
 */
class LogErrorFunctionAlt : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        LonglinkHelper.logMatrixThrowable(throwable)
    }
}
