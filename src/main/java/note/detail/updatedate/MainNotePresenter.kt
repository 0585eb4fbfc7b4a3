/*
 * Shows or hides the card's Lottie loading view for the controller's bind and loading events.
 */
package note.detail.updatedate

import com.airbnb.lottie.LottieAnimationView
import com.xingin.matrix.daily_choice.R
import com.xingin.matrix.daily_choice.page.content.item.main_note.item.MainNotePageItemView
import framework.BasePresenter
import viewext.showIf

class MainNotePresenter(view: MainNotePageItemView) : BasePresenter<MainNotePageItemView>(view) {
    fun setLoading(load: Boolean) {
        view.findViewById<LottieAnimationView>(R.id.loadingView).showIf(load)
    }
}
