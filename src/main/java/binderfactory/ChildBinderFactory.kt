package binderfactory

import android.view.View
import com.xingin.foundation.framework.v2.Linker
import com.xingin.foundation.framework.v2.recyclerview.KotlinViewHolder
import com.xingin.matrix.R
import com.xingin.matrix.v2.notedetail.itembinder.TextRowBinder
import emptystate.EmptyStateItem
import listitem.LoadMoreItem
import loadmore.LoadMoreBuilder

/**
 * Builds the binders of a comment panel's empty-state and load-more rows from the component of the
 * list; attach and contains tie the rows' units to the list's.
 */
class ChildBinderFactory(private val component: Any) {
    fun createEmptyStateBinder(attach: (Linker<*, *, *>) -> Unit, contains: (Linker<*, *, *>) -> Boolean) =
        object : TextRowBinder<EmptyStateItem>() {
            override fun textOf(view: View, item: EmptyStateItem): CharSequence = view.resources.getString(R.string.matrix_comment_empty)

            override fun onClick(holder: KotlinViewHolder, item: EmptyStateItem) {
            }
        }

    /** A tap on the row asks the list for its next page. */
    fun createLoadMoreBinder(attach: (Linker<*, *, *>) -> Unit, contains: (Linker<*, *, *>) -> Boolean) =
        object : TextRowBinder<LoadMoreItem>() {
            override fun textOf(view: View, item: LoadMoreItem): CharSequence = view.resources.getString(R.string.matrix_comment_load_more)

            override fun onClick(holder: KotlinViewHolder, item: LoadMoreItem) =
                (component as LoadMoreBuilder.ParentComponent).getLoadingSubject().a(Unit)
        }
}
