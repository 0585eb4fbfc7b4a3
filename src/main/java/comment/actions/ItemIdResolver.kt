/*
 * Returns an identity for the item at an adapter position. Primary and secondary comments give
 * their id, or an empty string when it is null. Components give their class string and extra items
 * give their uniqueId. Out-of-range positions and unknown types give "invalid_item".
 */
package comment.actions

import android.view.View
import com.xingin.entities.comment.external.CommentComponent
import comment.extra.CommentExtraItem
import comment.item.PrimaryCommentItem
import comment.item.SecondaryCommentItem

class ItemIdResolver(private val controller: CommentListPresenter) : Function2<Int, View, Any> {
    override fun invoke(position: Int, view: View): Any {
        if (position >= controller.adapter.n().size) return "invalid_item"

        return when (val item = controller.adapter.n()[position]) {
            is PrimaryCommentItem -> item.comment.id ?: ""
            is SecondaryCommentItem -> item.comment.id ?: ""
            is CommentComponent -> item.javaClass.toString()
            is CommentExtraItem -> item.uniqueId
            else -> "invalid_item"
        }
    }
}
