/*
 * Creates a TextRowBinder for StatusItem rows that shows each item's text and does nothing on a
 * tap.
 */
package statusbinder

import android.view.View
import com.xingin.foundation.framework.v2.Linker
import com.xingin.foundation.framework.v2.recyclerview.KotlinViewHolder
import com.xingin.matrix.v2.notedetail.itembinder.TextRowBinder
import commentitems.StatusItem

/** Builds the binder of a comment page's status lines. */
class StatusItemBinderBuilder(private val dependency: Any) {
    fun build(attach: (Linker<*, *, *>) -> Unit, contains: (Linker<*, *, *>) -> Boolean) = object : TextRowBinder<StatusItem>() {
        // The row shows the item's text as it is, with no formatting.
        override fun textOf(view: View, item: StatusItem): CharSequence = item.text

        // Taps on a status line are ignored.
        override fun onClick(holder: KotlinViewHolder, item: StatusItem) {
        }
    }
}
