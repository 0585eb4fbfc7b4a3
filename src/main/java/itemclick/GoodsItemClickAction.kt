package itemclick

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Function

/** Turns a click on a list row into (the row's item, the row's position then, the kind of click). */
class GoodsItemClickAction<T>(private val item: T, private val holder: RecyclerView.ViewHolder, private val kind: Int) :
    Function<Any, Triple<T, Int, Int>> {
    override fun apply(click: Any): Triple<T, Int, Int> = Triple(item, holder.adapterPosition, kind)
}
