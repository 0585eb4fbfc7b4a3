/*
 * Replaces the tab layout's items with a fixed list on every presenter lifecycle event it
 * receives. The event value is ignored, so each event reapplies the same titles.
 */
package app.notedetail.tab

import com.xingin.matrix.comment.R
import com.xingin.matrix.widgets.NewTabLayout
import framework.PresenterLifecycle

class UpdateTabItemsAction(val presenter: NoteDetailTabPresenter,
                           val tabItems: List<NewTabLayout.TabItem>) : Function1<PresenterLifecycle.Event, Unit> {
    override fun invoke(event: PresenterLifecycle.Event) {
        (presenter.view).findViewById<NewTabLayout>(R.id.matrix_note_detail_tab_layout).setTabItems(tabItems)
    }
}
