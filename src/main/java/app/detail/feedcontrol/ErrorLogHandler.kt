/*
 * Error callback that forwards any throwable to the shared matrix logging helper.
 */
package app.detail.feedcontrol

import app.textspan.LonglinkHelper

object ErrorLogHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        LonglinkHelper.logMatrixThrowable(error)
    }
}
