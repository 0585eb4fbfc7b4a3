package app.comment.event

import app.textspan.LonglinkHelper

class LogErrorFunction2 : (Throwable) -> Unit {
    /**
     * Passes every throwable to LonglinkHelper.logMatrixThrowable. No other handling happens here.
     */
    override fun invoke(p1: Throwable) {
        LonglinkHelper.logMatrixThrowable(p1)
    }
}
