/*
 * Passes any Throwable it gets to MatrixLog.logError.
 */
package app.danmaku.feed

import matrixlog.MatrixLog

class ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        MatrixLog.logError(error)
    }
}
