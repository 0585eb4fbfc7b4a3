package like

import android.view.View
import android.view.ViewGroup
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent2

/** The like button unit of a note (the video tab's, the image item's). */
class LikeBuilder(dependency: LikeDeps) : BaseBuilder2<View, LikeLinker, LikeBuilder.LikeDeps>(dependency) {
    /** What the like button needs of its page. */
    interface LikeDeps

    /** Builds the unit on the like button the item's layout holds. */
    fun buildPresenter(parentViewGroup: ViewGroup, view: View): LikeLinker = LikeLinker(view, dependency)
}

typealias LikeBtnBuilder = LikeBuilder

/** The like button's unit. */
class LikeLinker(view: View, dependency: LikeBuilder.LikeDeps) :
    BaseComponent2<View, Any?, LikeLinker, LikeBuilder.LikeDeps>(view, null, dependency)
