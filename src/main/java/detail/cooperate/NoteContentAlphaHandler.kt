/*
 * Sets the presenter view's alpha to the inverse of an ItemAlphaState's alpha, ignoring other
 * states and values outside 0 to 1.
 */
package detail.cooperate

import notecontent.ItemAlphaState
import notecontent.ItemState

class NoteContentAlphaHandler(private val controller: CooperateController) : (ItemState) -> Unit {
    override fun invoke(state: ItemState) {
        if (state !is ItemAlphaState) return

        val alpha = state.alpha
        if (alpha !in 0F..1F) return

        val view = controller.presenter.view
        // For example a content alpha of 0.25 gives the entry 0.75.
        view.alpha = 1 - alpha
    }
}
