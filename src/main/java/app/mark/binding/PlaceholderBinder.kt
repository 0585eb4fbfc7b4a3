/*
 * Binder for view type 0; bind only casts the data to MarkTitleData and sets no views.
 */
package app.mark.binding

import markdata.MarkBaseData
import markdata.MarkTitleData
import capsule.state.view.StateViewController

class PlaceholderBinder : CardBinder<MarkBaseData>() {
    override fun getViewType(): Int {
        return 0
    }

    override fun bind(data: MarkBaseData, stateController: StateViewController) {
        val placeholder = data as MarkTitleData
    }
}
