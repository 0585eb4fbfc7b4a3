package illegalbar

import android.view.View
import android.view.ViewGroup
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent2

/** Builds the unit of a note item's illegal-info bar, on the bar the item has inflated. */
class IllegalBarBuilder(dependency: IllegalBarDependency) :
    BaseBuilder2<View, IllegalBarController, IllegalBarBuilder.IllegalBarDependency>(dependency) {

    interface IllegalBarDependency

    fun buildPresenter(parentViewGroup: ViewGroup, view: View): IllegalBarController = IllegalBarController(view, dependency)
}

/** The illegal-info bar's unit. */
class IllegalBarController(view: View, dependency: IllegalBarBuilder.IllegalBarDependency) :
    BaseComponent2<View, Any?, IllegalBarController, IllegalBarBuilder.IllegalBarDependency>(view, null, dependency)
