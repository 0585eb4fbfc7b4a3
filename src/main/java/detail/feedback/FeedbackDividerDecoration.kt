/*
 * Divider decoration for the feedback list. It changes only the second argument passed on to
 * BaseDividerDecoration.drawDivider.
 */
package detail.feedback

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.xingin.xhstheme.R
import decoration.BaseDividerDecoration

class FeedbackDividerDecoration(
    val recyclerView: RecyclerView,
    orientation: Int
) : BaseDividerDecoration(orientation) {

    override fun drawDivider(
        canvas: Canvas,
        childCount: Int,
        left: Int,
        top: Int,
        right: Int,
        orientation: Int
    ) {
        // In place of childCount it passes 0 when orientation is 0; otherwise it passes the theme
        // dimension 15 in pixels, truncated to Int. The received childCount is not used.
        super.drawDivider(
            canvas,
            (if (orientation == 0) 0f else
                recyclerView.resources.getDimension(R.dimen.xhs_theme_dimension_15))
                .toInt(),
            left,
            top,
            right,
            orientation
        )
    }
}
