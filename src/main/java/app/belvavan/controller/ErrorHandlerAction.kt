/*
 * Handles an error by sending the owner a linker chain event with false, then logging the
 * throwable.
 */
package app.belvavan.controller

import errorlog.ErrorLogger

class ErrorHandlerAction(
    val owner: AsyncBelvaVanItemController
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        owner.sendLinkerChainEvent(false)
        ErrorLogger.logError(throwable)
    }
}
