package app.comment.event

import app.textspan.LonglinkHelper

class LogErrorFunction4 : (Throwable) -> Unit {
    /**
     * Only hands the error to LonglinkHelper.logMatrixThrowable, without rethrowing it.
     */
    override fun invoke(p1: Throwable) {
        LonglinkHelper.logMatrixThrowable(p1)
    }
}
