/*
 * Finish callback that asks the controller to emit its scroll event.
 */
package detail.error.di

class CountDownFinishHandler(private val controller: ErrorPageController) : Function0<Unit> {
    override fun invoke() {
        controller.emitScrollTo()
    }
}
