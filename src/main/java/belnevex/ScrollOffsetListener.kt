package belnevex

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import com.xingin.matrix.R
import com.xingin.matrix.music.header.BelneVexController
import display.PadUtils

class ScrollOffsetListener(private val controller: BelneVexController) :
    (Int) -> Unit {
    /** The toolbar's last state (transparent, title): AppBarLayout calls on each layout. */
    private var shown: Pair<Boolean, String>? = null

    /**
     * Example: at density 3, 265dp is 795px; with a 200px toolbar, it turns opaque once offset is
     * -595 or lower.
     */
    override operator fun invoke(offset: Int) {
        val maxOffset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 265f, Resources.getSystem().displayMetrics
        )
        val absOffset = offset
        // The toolbar stays transparent while the 265dp header still reaches below it.
        val transparent = absOffset + maxOffset.toInt() - controller.presenter.view.findViewById<View>(R.id.toolBar).height > 0
        // Setting the title asks for another layout, so the toolbar is updated only on a change.
        val state = transparent to if (transparent) "" else controller.musicParams.musicName
        if (state == shown) return
        shown = state
        if (transparent) {
            controller.presenter.updateToolbar(true, "")
            PadUtils.updateStatusBarMode(controller.activity, false)
        } else {
            // The opaque state also shows the music name as the title and switches the status bar
            // mode with it.
            controller.presenter.updateToolbar(false, controller.musicParams.musicName)
            PadUtils.updateStatusBarMode(controller.activity, true)
        }

    }
}
