package app.comment.event

import app.textspan.LonglinkHelper

class LogErrorFunction3 : (Throwable) -> Unit {
    /**
     * Logs the throwable via LonglinkHelper.logMatrixThrowable. The error goes no further.
     */
    override fun invoke(p1: Throwable) {
        LonglinkHelper.logMatrixThrowable(p1)
    }
}
