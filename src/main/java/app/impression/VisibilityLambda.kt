package app.impression

import android.graphics.Rect
import android.view.View
import com.xingin.entities.BaseUserBean
import layout.ViewRects

class VisibilityLambda(val itemLookup: ImpressionTracker) : (Int, View) -> Boolean {
    /**
     * Reports whether the user item at [pos] is more than half visible; [itemLookup] provides the item.
     */
    override fun invoke(pos: Int, view: View): Boolean {
        // Hidden views count as not visible only when onlyShownViews is set.
        if (itemLookup.onlyShownViews && !view.isShown) {
            return false
        }

        val rect = Rect()
        val itemData = itemLookup.getItem(pos)

        val isVisible = if (itemData is BaseUserBean) {
            // When getLocalVisibleRect returns false, the visible height is taken as 0.
            val h = if (view.getLocalVisibleRect(rect)) rect.height() else 0
            val h2 = ViewRects.totalHeight(rect, view, rect)
            //看到超过50%
            h2 != 0 && h / h2.toFloat() > 0.5
        } else {
            false
        }
        return isVisible
    }
}
