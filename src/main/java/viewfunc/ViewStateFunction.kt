package viewfunc

import android.view.View
import io.reactivex.functions.Function

/** A click on a switch view stands for its next state: on when it is off. */
class ViewStateFunction(private val view: View, index: Int) : Function<Unit, Boolean> {
    override fun apply(click: Unit): Boolean = !view.isSelected
}
