package detail.feed.images

import app.textspan.LonglinkHelper

/**
 * Forwards every throwable to LonglinkHelper.logError and never rethrows.
 */
class LogErrorFunctionAlt : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        LonglinkHelper.logError(throwable)
    }
}
