/*
 * Callback that appends a NoteDetailTabView to the given layout, then asks the hosting activity,
 * if there is one, to start its postponed enter transition.
 */
package app.notedetail.imageinfo

import android.widget.LinearLayout
import com.xingin.matrix.notedetail.notewithcomment.notedetailtab.NoteDetailTabView

class NoteDetailTabAdder(
    private val layout: LinearLayout,
    private val linker: ImageInfoController2
) :
    Function1<NoteDetailTabView, Unit> {
    override fun invoke(view: NoteDetailTabView) {
        layout.addView(view)
        val act = linker.controller.fragment.activity
        // Skipped when the fragment has no activity.
        act?.let {
            it.startPostponedEnterTransition()
        }
    }
}
