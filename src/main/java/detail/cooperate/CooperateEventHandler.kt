/*
 * Maps each ResultState from the cooperate event subject to the entry's visibility through the
 * controller's presenter view.
 */
package detail.cooperate

import app.state.ResultState
import extensions.showIf

class CooperateEventHandler(private val controller: CooperateController) : (ResultState) -> Unit {
    /**
     * - [ResultState.Idle] 显示共创入口
     * - [ResultState.Active] 显示共创入口
     */
    override fun invoke(state: ResultState) {
        // Idle and Active both show the entry; every other state leaves the view as it is, so
        // nothing here hides it.
        when (state) {
            is ResultState.Idle -> {
                val view = controller.presenter.view
                view.showIf(true, null)
            }
            is ResultState.Active -> {
                val view = controller.presenter.view
                view.showIf(true, null)
            }
            else -> Unit
        }
    }
}
