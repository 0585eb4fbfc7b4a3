/*
 * Base contract for binders that fill a StateViewController from one data item and report a fixed
 * view-type number.
 */
package app.mark.binding

import gp4.s_2
import markdata.MarkBaseData
import markevent.MarkEvent
import capsule.state.view.StateViewController

abstract class CardBinder<D : MarkBaseData> {
    abstract fun getViewType(): Int

    /**
     * Returns null unless a subclass exposes an event stream.
     */
    open fun getEvents(): s_2<MarkEvent>? {
        return null
    }

    abstract fun bind(data: D, stateController: StateViewController)

    open fun onDetach() {}

    open fun onRecycle() {}
}
