/*
 * Builds the binder for the row at the end of a comment panel's list: a TextRowBinder over
 * ListEndItem whose text is the matrix_comment_list_end string, the same for every item.
 */
package endfactory

import android.view.View
import com.xingin.foundation.framework.v2.Linker
import com.xingin.foundation.framework.v2.recyclerview.KotlinViewHolder
import com.xingin.matrix.R
import com.xingin.matrix.v2.notedetail.itembinder.TextRowBinder
import listend.ListEndBuilder
import listitem.ListEndItem

/** Builds the binder of the row at the end of a comment panel's list. */
class ListEndBinderFactory(private val component: ListEndBuilder.ParentComponent) {
    /**
     * Each call makes a new anonymous binder, so every caller gets its own instance.
     */
    fun create(attach: (Linker<*, *, *>) -> Unit, contains: (Linker<*, *, *>) -> Boolean) = object : TextRowBinder<ListEndItem>() {
        override fun textOf(view: View, item: ListEndItem): CharSequence = view.resources.getString(R.string.matrix_comment_list_end)

        override fun onClick(holder: KotlinViewHolder, item: ListEndItem) {
        }
    }
}
