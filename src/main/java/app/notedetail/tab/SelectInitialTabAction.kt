package app.notedetail.tab

import androidx.viewpager2.widget.ViewPager2
import com.xingin.matrix.comment.R
import com.xingin.matrix.widgets.NewTabLayout

/** Selects the tab the page opens on, and its pager page. */
class SelectInitialTabAction(
    private val presenter: NoteDetailTabPresenter,
    private val tab: Int,
    private val pager: ViewPager2
) : Runnable {
    override fun run() {
        presenter.view.findViewById<NewTabLayout>(R.id.matrix_note_detail_tab_layout).selectTab(tab)
        pager.setCurrentItem(tab, false)
    }
}
