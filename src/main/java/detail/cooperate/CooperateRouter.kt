/*
 * Router that hands the cooperate button view, its controller and the builder's scope component to
 * its base class.
 */
package detail.cooperate

import com.xingin.matrix.detail.item.async.cooperate.DetailFeedCooperateBtnView
import linker.BaseComponent2

class CooperateRouter(
    view: DetailFeedCooperateBtnView,
    controller: CooperateController,
    component: CooperateBuilder.CooperateScope
) : BaseComponent2<DetailFeedCooperateBtnView, CooperateController, CooperateRouter, CooperateBuilder.CooperateScope>(view, controller, component) {
    init {
        // Accesses the controller's presenter while the router is created.
        controller.presenter
    }
}
