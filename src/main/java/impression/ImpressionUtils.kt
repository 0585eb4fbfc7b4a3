package impression

import android.graphics.Rect
import android.view.View

object ImpressionUtils {
    /**
     * Whether at least [ratio] of [view]'s area is on screen; with [checkShown], a view that is not
     * shown (itself or a parent hidden) never is.
     */
    @JvmStatic
    fun isViewVisible(view: View, ratio: Float, checkShown: Boolean): Boolean {
        if (checkShown && !view.isShown) return false
        val rect = Rect()
        if (!view.getLocalVisibleRect(rect)) return false
        val area = view.width.toLong() * view.height
        return area > 0 && rect.width().toLong() * rect.height() >= area * ratio
    }
}
