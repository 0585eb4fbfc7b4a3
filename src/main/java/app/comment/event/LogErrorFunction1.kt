package app.comment.event

import app.textspan.LonglinkHelper

class LogErrorFunction1 : (Throwable) -> Unit {
    /**
     * Error callback that only logs through LonglinkHelper.logError and never rethrows.
     */
    override fun invoke(p1: Throwable) {
        LonglinkHelper.logError(p1)
    }
}
