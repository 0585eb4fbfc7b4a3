package commentbinder

import android.view.View
import com.xingin.foundation.framework.v2.Linker
import com.xingin.foundation.framework.v2.recyclerview.KotlinViewHolder
import com.xingin.matrix.v2.notedetail.itembinder.TextRowBinder
import commentitems.CommentItem

/** Builds the binder of a comment page's comment units; attach and contains tie their linkers to the page's. */
class CommentItemBinderBuilder(private val dependency: Any) {
    fun build(attach: (Linker<*, *, *>) -> Unit, contains: (Linker<*, *, *>) -> Boolean) = object : TextRowBinder<CommentItem>() {
        override fun textOf(view: View, item: CommentItem): CharSequence = "${item.comment.user?.nickname ?: ""}: ${item.comment.content}"

        override fun onClick(holder: KotlinViewHolder, item: CommentItem) {
        }
    }
}
