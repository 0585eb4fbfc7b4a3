/*
 * Error callback that first hides the loading state, then passes the throwable to ErrorLogger.log.
 */
package app.belvavan.controller

import errorlog.ErrorLogger
import kotlin.jvm.internal.Lambda

class ShowErrorAction(val controller: AsyncBelvaVanItemController) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        controller.presenter.showLoading(false)
        ErrorLogger.log(it)
    }

}
