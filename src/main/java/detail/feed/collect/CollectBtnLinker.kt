/*
 * Links the collect button view, controller and component, and hands the page intent to the
 * presenter on construction. It can attach a content child either inside the feed layout or at the
 * activity root. The presenter and component casts throw if those objects are of other types.
 */
package detail.feed.collect

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.common.collect.DetailFeedCollectBtnView
import content.ContentBuilder
import content.ContentRouterBuilder

/**
 * Linker for collect button component.
 */
class CollectBtnLinker(
    view: DetailFeedCollectBtnView,
    controller: CollectController,
    component: CollectBtnBuilder.CollectBtnComponent
) : BaseComponent2<DetailFeedCollectBtnView, CollectController, CollectBtnLinker, CollectBtnBuilder.CollectBtnComponent>(
    view, controller, component
) {
    var collected = false

    init {
        (controller.presenter as CollectBtnPresenter).apply {
            pageIntentImpl = (component as CollectComponentImpl).dependencies.getPageIntent()
        }
    }

    /**
     * Builds a content child and attaches it.
     *
     * @param asActivity: true - attach to the activity content view | false - attach to the nearest mainContent or content ancestor of the parent layout
     */
    fun attachToContent(asActivity: Boolean) {
        // Walks up from the controller's parent group and stops at the first group whose id is
        // mainContent or android.R.id.content; the starting group counts if its own id matches.
        if (!asActivity) {
            var feedVg = controller.parentViewGroup
            while (feedVg.id != R.id.mainContent && feedVg.id != android.R.id.content) {
                feedVg = feedVg.parent as ViewGroup
            }
            // In this branch ContentRouterBuilder's attach does the attaching; this linker does
            // not call attachChild.
            ContentRouterBuilder(feedVg, component, null).attach()
        } else {
            // If there is no activity, or its content view is not a FrameLayout, nothing is
            // attached.
            val activity = controller.contextWrapper.getActivity()
            val activityRootView: FrameLayout? = activity?.findViewById<View>(android.R.id.content) as? FrameLayout
            activityRootView?.let { frameLayout ->
                val collectBtnRouter = ContentBuilder(component).build(frameLayout, null)
                // The built child's view is added to the root layout first and then attached as a
                // child of this linker.
                frameLayout.addView(collectBtnRouter.view)
                attachChild(collectBtnRouter)
            }
        }
    }
}
