/*
 * Callback taking Unit that ends the loading state by calling the presenter's showLoading(false).
 */
package app.belvavan.controller

import kotlin.jvm.internal.Lambda

class HideLoadingAction(val controller: AsyncBelvaVanItemController) : Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(it: Unit) {
        controller.presenter.showLoading(false)
    }

}
