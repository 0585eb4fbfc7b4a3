/*
 * Dims the loading animation to 48% opacity once the presenter loads, otherwise relying on
 * BasePresenter.
 */
package detail.item

import com.xingin.matrix.detail.item.empty.DetailFeedEmptyItemView
import framework.BasePresenter
import kotlinx.android.synthetic.main.matrix_note_mix_last_item_tip.view.*

class EmptyItemPresenter(view: DetailFeedEmptyItemView) : BasePresenter<DetailFeedEmptyItemView>(view) {

    override fun didLoad() {
        super.didLoad()
        view.loadingView.alpha = 0.48f
    }
}
