/*
 * Presenter for the tab header. When the view loads, it sets the tab text colors and the
 * background from theme colors that ColorResolver resolves at that moment.
 */
package app.notedetail.tab

import com.xingin.matrix.comment.R
import com.xingin.matrix.notedetail.notewithcomment.notedetailtab.NoteDetailTabView
import com.xingin.matrix.widgets.NewTabLayout
import asyncmvp.MvpPresenter
import theme.ColorResolver

class NoteDetailTabPresenter : MvpPresenter<NoteDetailTabView>() {
    override fun didLoad() {
        super.didLoad()
        (view).findViewById<NewTabLayout>(R.id.matrix_note_detail_tab_layout).setTabTextColors(ColorResolver.getColor(R.color.reds_Paragraph),
            ColorResolver.getColor(R.color.reds_Title))
        view.setBackgroundColor(ColorResolver.getColor(R.color.reds_Bg))
    }
}
