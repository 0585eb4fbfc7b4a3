package headerbinder

import android.view.View
import com.xingin.foundation.framework.v2.Linker
import com.xingin.foundation.framework.v2.recyclerview.KotlinViewHolder
import com.xingin.matrix.R
import com.xingin.matrix.v2.notedetail.itembinder.TextRowBinder
import headerbuilder.HeaderBuilder
import headermodel.HeaderItem

/** The header row of a comment panel's list; attach and contains tie its unit to the list's. */
class HeaderItemBinder(
    private val component: HeaderBuilder.ParentComponent,
    private val attach: (Linker<*, *, *>) -> Unit,
    private val contains: (Linker<*, *, *>) -> Boolean
) : TextRowBinder<HeaderItem>() {
    override fun textOf(view: View, item: HeaderItem): CharSequence = view.resources.getString(R.string.matrix_comment_panel_header)

    override fun onClick(holder: KotlinViewHolder, item: HeaderItem) {
    }
}
