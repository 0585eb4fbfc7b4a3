package related

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent2

/** Builds the related-notes module of a note item: its view, made for the item's content, and its unit. */
class RelatedBuilder(dependency: RelatedDependency) :
    BaseBuilder2<View, RelatedController, RelatedBuilder.RelatedDependency>(dependency) {

    interface RelatedDependency

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View = FrameLayout(inflater.context)

    fun buildPresenter(parentViewGroup: ViewGroup): RelatedController = RelatedController(createView(parentViewGroup), dependency)
}

/** The related-notes module's unit. */
class RelatedController(view: View, dependency: RelatedBuilder.RelatedDependency) :
    BaseComponent2<View, Any?, RelatedController, RelatedBuilder.RelatedDependency>(view, null, dependency)
