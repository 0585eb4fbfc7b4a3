package app.comment.event

import app.textspan.LonglinkHelper

class LogErrorFunction0 : (Throwable) -> Unit {
    /**
     * Only hands the throwable to LonglinkHelper.logMatrixThrowable. Nothing is rethrown.
     */
    override fun invoke(p1: Throwable) {
        LonglinkHelper.logMatrixThrowable(p1)
    }
}
