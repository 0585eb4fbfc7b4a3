/*
 * Sends every throwable it receives to MatrixLog.logError, nothing more.
 */
package comment.actions

import matrixlog.MatrixLog

class ErrorLogAction : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        MatrixLog.logError(p1)
    }
}
