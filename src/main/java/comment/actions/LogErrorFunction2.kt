/*
 * Error callback that logs each received throwable through LonglinkHelper's matrix throwable
 * logger.
 */
package comment.actions

import app.textspan.LonglinkHelper

class LogErrorFunction2 : Function1<@ParameterName(name = "e") Throwable, Unit> {

    override fun invoke(e: Throwable) {
        LonglinkHelper.logMatrixThrowable(e)
    }
}
