/*
 * Impression filter that counts an item as visible only when ImpressionUtils reports its view
 * visible at a ratio of 1.0, and, for an interact component item, only while that component's
 * visibility value equals 0.
 */
package comment.actions

import android.view.View
import com.xingin.matrix.components.pk.itembinder.InteractComponentItemView
import impression.ImpressionUtils

class ItemVisibilityPredicate(private val presenter: CommentListPresenter) : Function2<@ParameterName(name = "position") Int, @ParameterName(name = "view") View, Boolean> {

    override fun invoke(position: Int, view: View): Boolean {
        var visible = true
        if (ImpressionUtils.isViewVisible(view, 1.0f, true)) {
            // An interact component item only counts while its component is visible
            if (view is InteractComponentItemView && view.interactComponentViewVisibility != 0) {
                visible = false
            }
        } else {
            // A view failing the ImpressionUtils check is rejected whatever its type.
            visible = false
        }
        return visible
    }
}
