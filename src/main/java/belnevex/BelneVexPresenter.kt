/*
 * Sets up the music header's collapsing toolbar once, at construction, and later switches it
 * between a transparent look over the header and an opaque white one.
 */
package belnevex

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.xingin.matrix.R
import com.xingin.widgets.R as WidgetsR
import com.xingin.xhstheme.view.XYToolBar
import display.PadUtils
import framework.BasePresenter
import theme.ColorResolver

class BelneVexPresenter(view: View) : BasePresenter<View>(view) {
    init {
        with(view.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolBar)) {
            // 50dp is converted with the system display metrics and then truncated. At density 3.0
            // that is 150px, so with a 72px status bar the scrim trigger becomes 222px.
            val scrimHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics
            ).toInt()
            scrimVisibleHeightTrigger = PadUtils.statusBarHeight(view.context) + scrimHeight
        }
        with(view.findViewById<XYToolBar>(R.id.toolBar)) {
            setContentInsetsRelative(0, 0)
            // Top padding equal to the status bar height keeps the toolbar content below the
            // status bar, and the zeroed insets let that content start at the edges.
            setPadding(0, PadUtils.statusBarHeight(view.context), 0, 0)
            setShowBottomLines(false)
        }
    }

    /**
     * Transparent mode hides the bottom line, clears the background and uses the page back icon.
     * Opaque mode shows the line on white with the grey arrow. The title colour is the same in
     * both modes.
     */
    fun updateToolbar(isTransparence: Boolean, title: String) {
        view.findViewById<XYToolBar>(R.id.toolBar).setShowBottomLines(!isTransparence)
        val bgColor =
            if (isTransparence) android.R.color.transparent else WidgetsR.color.xhsTheme_colorWhite
        val textColor = WidgetsR.color.xhsTheme_colorGrayLevel1
        view.findViewById<XYToolBar>(R.id.toolBar).setBackgroundColor(
            ColorResolver.getColor(bgColor)
        )
        view.findViewById<TextView>(R.id.titleText).text = title
        view.findViewById<TextView>(R.id.titleText).setTextColor(ColorResolver.getColor(textColor))
        val navIcon =
            if (isTransparence) R.drawable.matrix_music_page_back_ic else R.drawable.xhs_theme_icon_backarrow_grey_25
        view.findViewById<ImageView>(R.id.matrixTopicBackButton).setImageResource(navIcon)
    }
}
