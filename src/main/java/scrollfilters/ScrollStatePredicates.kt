package scrollfilters

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Predicate

object ScrollStatePredicates {
    /** Passes a list's scroll state when it comes to rest. */
    @JvmField
    val SCROLL_STATE_FILTER = Predicate<Int> { it == RecyclerView.SCROLL_STATE_IDLE }
}
