/*
 * Supplies placeholder rows for a list, and the constructor's type picks one layout for every row
 * this adapter creates. DIVIDER_TYPE (0) inflates the mark-dialog empty item and expects
 * MarkDialogSpacer items. Any other value inflates the shared selection-empty layout and expects
 * SelectionEmptyItem items.
 */
package markdialog

import android.view.LayoutInflater
import android.view.ViewGroup
import binder.BaseAdapter
import com.xingin.foundation.framework.v2.recyclerview.KotlinViewHolder
import com.xingin.matrix.nns.R
import app.mark.model.MarkDialogSpacer
import selection.SelectionEmptyItem

class EmptyStateAdapter(val type: Int) : BaseAdapter<Any, KotlinViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): KotlinViewHolder {
        // Type is read again on each create and bind, so one instance never mixes the two row
        // kinds.
        return when (type) {
            DIVIDER_TYPE -> {
                val view = inflater.inflate(R.layout.matrix_dialog_nns_mark_item_empty, parent, false)
                KotlinViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(com.xingin.redview.R.layout.red_view_item_selection_empty, parent, false)
                KotlinViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(
        holder: KotlinViewHolder,
        item: Any
    ) {
        // An item of the other model class makes the cast throw ClassCastException here.
        when (type) {
            DIVIDER_TYPE -> {
                holder.let { viewHolder ->
                    (item as MarkDialogSpacer).apply {

                    }
                }
            }
            else -> holder.let { viewHolder ->
                (item as SelectionEmptyItem).apply {

                }
            }
        }
    }
    companion object {
        const val DIVIDER_TYPE = 0
    }
}
