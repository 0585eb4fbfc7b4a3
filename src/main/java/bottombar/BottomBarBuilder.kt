package bottombar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent2

/** Builds the bottom bar of a note item: its view, made for the item's content, and its unit. */
class BottomBarBuilder(dependency: BottomBarDependency) :
    BaseBuilder2<View, BottomBarController, BottomBarBuilder.BottomBarDependency>(dependency) {

    interface BottomBarDependency

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View = FrameLayout(inflater.context)

    fun buildPresenter(parentViewGroup: ViewGroup): BottomBarController = BottomBarController(createView(parentViewGroup), dependency)
}

/** The bottom bar's unit. */
class BottomBarController(view: View, dependency: BottomBarBuilder.BottomBarDependency) :
    BaseComponent2<View, Any?, BottomBarController, BottomBarBuilder.BottomBarDependency>(view, null, dependency)
