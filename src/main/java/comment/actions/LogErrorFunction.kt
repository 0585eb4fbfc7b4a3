/*
 * Passes every error it receives to LonglinkHelper.logMatrixThrowable and does nothing else.
 */
package comment.actions

import app.textspan.LonglinkHelper

class LogErrorFunction : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        LonglinkHelper.logMatrixThrowable(it)
    }
}
