package app.comment.event

import app.textspan.LonglinkHelper

class LogErrorFunction1 : (Throwable) -> Unit {
    /**
     * Error callback that only logs through LonglinkHelper.logMatrixThrowable and never rethrows.
     */
    override fun invoke(p1: Throwable) {
        LonglinkHelper.logMatrixThrowable(p1)
    }
}
