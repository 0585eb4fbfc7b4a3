/*
 * Passes every throwable it receives to LonglinkHelper's matrix throwable logger.
 */
package app.feed.vote

import app.textspan.LonglinkHelper

class ErrorLogReference : (Throwable) -> Unit {

    override fun invoke(error: Throwable) = with(LonglinkHelper) { logMatrixThrowable(error) }
}
