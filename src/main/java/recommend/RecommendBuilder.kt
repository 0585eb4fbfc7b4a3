package recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent2

/** Builds the recommend unit of a note item: its view, made for the item's content, and its unit. */
class RecommendBuilder(dependency: RecommendDependency) :
    BaseBuilder2<View, RecommendController, RecommendBuilder.RecommendDependency>(dependency) {

    interface RecommendDependency

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View = FrameLayout(inflater.context)

    fun buildPresenter(parentViewGroup: ViewGroup): RecommendController = RecommendController(createView(parentViewGroup), dependency)
}

/** The recommend unit. */
class RecommendController(view: View, dependency: RecommendBuilder.RecommendDependency) :
    BaseComponent2<View, Any?, RecommendController, RecommendBuilder.RecommendDependency>(view, null, dependency)
