/*
 * Logs any throwable from a bound stream through MatrixLog.
 */
package detail.cooperate

import matrixlog.MatrixLog

class CooperateErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        MatrixLog.logMatrixException(e)
    }
}
