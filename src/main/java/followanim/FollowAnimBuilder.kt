package followanim

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent2

/** Builds the follow animation of a note item: its view, made for the item's content, and its unit. */
class FollowAnimBuilder(dependency: FollowAnimDependency) :
    BaseBuilder2<View, FollowAnimLinker, FollowAnimBuilder.FollowAnimDependency>(dependency) {

    interface FollowAnimDependency

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View = FrameLayout(inflater.context)

    fun buildPresenter(parentViewGroup: ViewGroup): FollowAnimLinker = FollowAnimLinker(createView(parentViewGroup), dependency)
}

/** The follow animation's unit. */
class FollowAnimLinker(view: View, dependency: FollowAnimBuilder.FollowAnimDependency) :
    BaseComponent2<View, Any?, FollowAnimLinker, FollowAnimBuilder.FollowAnimDependency>(view, null, dependency)
